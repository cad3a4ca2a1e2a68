/*
 * Keeps the shared Google Tasks state behind the task pages: one lazily created instance holds the
 * current task lists and tasks, their loading flags and one RecyclerView adapter for each. Taps
 * reach it through onItemClick. Tapping a list loads that list's tasks and saves it as the current
 * list in settings. Tapping a task flips its status locally and sends the change to
 * TaskRepository, then swaps the server's copy into the list. Network calls run in AsyncTasks, and
 * their results come back through setters that call notifyPropertyChanged so bound views redraw.
 * syncTasks must give TaskRepository its service before any fetch can work.
 */
package com.calnodex.edgeaction.y.task;

import android.accounts.Account;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.gsuite.DriveServiceFactory;
import com.calnodex.edgeaction.gsuite.TaskRepository;
import com.calnodex.edgeaction.gsuite.model.GsuiteModel;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.holder.TaskListViewHolder;
import com.calnodex.edgeaction.adapter.holder.TaskViewHolder;
import com.calnodex.edgeaction.settings.AppSettings;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.util.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.util.ArrayList;
import java.util.List;

public class GoogleTasksManager extends GsuiteModel implements OnItemClickListener {

    /**
     * Created on first getInstance call with no locking, so the main and sub task pages share one
     * manager and the same data.
     */
    private static GoogleTasksManager instance;

    private DriveServiceFactory driveServiceFactory = DriveServiceFactory.getInstance();
    private TaskRepository taskRepository = TaskRepository.getInstance();
    private AppSettings preferences = AppSettingsManager.getInstance();

    /**
     * The loading flags and lists are public fields, but only the setters send change
     * notifications, so assigning them directly does not update bound views.
     */
    public boolean taskLoading;
    public ItemAdapter taskAdapter;
    public List tasks;

    public boolean listLoading;
    public ItemAdapter listAdapter;
    public List taskLists;

    /**
     * Both adapters report clicks back to this manager. onItemClick tells tasks from task lists by
     * the holder type, not by which adapter sent the click.
     */
    private GoogleTasksManager() {
        taskAdapter = new ItemAdapter(41);
        taskAdapter.setListener(this);
        tasks = new ArrayList();

        listAdapter = new ItemAdapter(42);
        listAdapter.setListener(this);
        taskLists = new ArrayList();
    }

    /**
     * The status changes in memory before the server call, so the row can show the new state at
     * once. Offline taps change nothing except setting the no-connection flag.
     */
    private void onTaskClicked(int position, long id) {
        if (AppUtils.isNetworkConnected()) {
            Task task = (Task) tasks.get(position);
            toggleTaskStatus(task);

            // The list id comes from settings, so it is whichever list was tapped last; the task
            // id is read now and later matched in replaceTask.
            new UpdateTaskTask(this, preferences.getTaskList(),
                    task.getId()).execute(task);
        } else {
            setNoConnection(true);
        }
    }

    /**
     * The fetch starts before the id is saved, but SearchTasksTask is given the id directly, so
     * this order does not affect which list loads.
     */
    private void onTaskListClicked(int position, long id) {
        TaskList list = (TaskList) taskLists.get(position);
        searchTasks(list.getId());
        preferences.setTaskList(list.getId());
    }

    private void searchTasks(String taskListId) {
        new SearchTasksTask(this).execute(taskListId);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        if (holder instanceof TaskViewHolder) {
            onTaskClicked(position, id);
        } else if (holder instanceof TaskListViewHolder) {
            onTaskListClicked(position, id);
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {

    }

    public static GoogleTasksManager getInstance() {
        if (instance == null) {
            instance = new GoogleTasksManager();
        }
        return instance;
    }

    @Override
    public void syncTasks(Account account) {
        // Once TaskRepository has a service, later calls with another account keep the first
        // service.
        if (taskRepository.isInitialized()) return;
        com.google.api.services.tasks.Tasks client =
                driveServiceFactory.createTasksService(App.getAppContext(), account);
        taskRepository.setService(client);
    }

    private void toggleTaskStatus(Task task) {
        // Flips between the two states the code knows: "completed" becomes "needsAction", and any
        // other status becomes "completed".
        if (task.getStatus().equals("completed")) {
            task.setStatus("needsAction");
        } else {
            task.setStatus("completed");
        }
    }

    /**
     * A null list is ignored, so the previous tasks stay shown; setTaskLists follows the same
     * rule.
     */
    public void setTasks(List tasks) {
        if (tasks == null) {
            return;
        }
        this.tasks = tasks;
        notifyPropertyChanged(53);
    }

    public void setTaskLists(List taskLists) {
        if (taskLists != null) {
            this.taskLists = taskLists;
            notifyPropertyChanged(51);
        }
    }

    public void setListLoading(boolean listLoading) {
        this.listLoading = listLoading;
        notifyPropertyChanged(50);
    }

    public void setTaskLoading(boolean taskLoading) {
        this.taskLoading = taskLoading;
        notifyPropertyChanged(52);
    }

    @Override
    public GoogleSignInClient getSignInClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/tasks"))
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(App.getAppContext(), gso);
    }

    /**
     * Reloads tasks for the saved list and the set of lists. The two tasks run on their own, so
     * they can finish in either order.
     */
    @Override
    public void refresh() {
        searchTasks(preferences.getTaskList());
        fetchTaskLists();
    }

    public void fetchTaskLists() {
        new FetchTaskListsTask(this).execute();
    }

    /**
     * Works on a copy and then calls setTasks, so views see a new list and are notified. For
     * example, with tasks [A, B, C] and an updated B', the result is [A, B', C]. Every entry whose
     * id matches is replaced, and a task with no match leaves the list unchanged.
     */
    private void replaceTask(Task task) {
        List<Task> taskList = new ArrayList<>(tasks);

        for (int i = 0; i < taskList.size(); i++) {
            Task t = taskList.get(i);
            if (task.getId().equals(t.getId())) {
                taskList.set(i, task);
            }
        }
        setTasks(taskList);
    }

    public List getTaskLists() {
        return taskLists;
    }

    public boolean hasTaskLists() {
        return !AppUtils.isListEmpty(taskLists);
    }

    public List getTasks() {
        return tasks;
    }

    public boolean isListLoading() {
        return listLoading;
    }

    public boolean isTaskLoading() {
        return taskLoading;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around the background fetch, so the
     * loading flag is raised before the request and cleared after it. A null result clears the
     * flag but keeps the lists already shown.
     */
    private static class FetchTaskListsTask extends AsyncTask<Void, Void, List> {

        private GoogleTasksManager manager;

        FetchTaskListsTask(GoogleTasksManager manager) {
            this.manager = manager;
        }

        @Override
        protected void onPreExecute() {
            manager.setListLoading(true);
        }

        @Override
        protected List doInBackground(Void... voids) {
            return TaskRepository.getInstance().getTaskLists();
        }

        @Override
        protected void onPostExecute(List taskLists) {
            manager.setListLoading(false);
            if (taskLists != null) {
                manager.setTaskLists(taskLists);
            }
        }
    }

    /**
     * Loads the tasks of one list. A null list id returns null without calling the repository, so
     * the loading flag clears and the current tasks stay.
     */
    private static class SearchTasksTask extends AsyncTask<String, Void, List> {

        private GoogleTasksManager manager;

        SearchTasksTask(GoogleTasksManager manager) {
            this.manager = manager;
        }

        @Override
        protected void onPreExecute() {
            manager.setTaskLoading(true);
        }

        @Override
        protected List doInBackground(String... strings) {
            String taskListId = strings[0];
            if (taskListId == null) return null;
            return TaskRepository.getInstance().getTasks(taskListId);
        }

        @Override
        protected void onPostExecute(List tasks) {
            manager.setTaskLoading(false);
            if (tasks == null) return;
            manager.setTasks(tasks);
        }
    }

    /**
     * Sends the changed task to the repository under the ids taken at tap time, then passes the
     * returned task to replaceTask on the main thread.
     */
    private static class UpdateTaskTask extends AsyncTask<Task, Void, Task> {

        private GoogleTasksManager manager;
        private String taskListId;
        private String taskId;

        UpdateTaskTask(GoogleTasksManager manager, String taskListId, String taskId) {
            this.manager = manager;
            this.taskListId = taskListId;
            this.taskId = taskId;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Task doInBackground(Task... tasks) {
            Task task = tasks[0];
            return TaskRepository.getInstance().updateTask(taskListId, taskId, task);
        }

        @Override
        protected void onPostExecute(Task task) {
            manager.replaceTask(task);
        }
    }
}
