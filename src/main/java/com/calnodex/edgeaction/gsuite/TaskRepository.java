/*
 * Singleton holding a Tasks service set from outside; each call checks for it, runs the blocking
 * request and logs any IOException.
 */
package com.calnodex.edgeaction.gsuite;

import com.calnodex.edgeaction.util.Logger;
import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.io.IOException;
import java.util.List;

/**
 * Reads and updates the signed-in account's task lists and tasks through the Tasks service. Calls
 * block, so they run off the main thread; a failed read gives null.
 */
public class TaskRepository {
    private static TaskRepository instance;

    private Tasks service;

    public static TaskRepository getInstance() {
        if (instance == null) {
            instance = new TaskRepository();
        }
        return instance;
    }

    public boolean isInitialized() {
        return service != null;
    }

    public void setService(Tasks service) {
        this.service = service;
    }

    /**
     * Null both without a service and after a failed request.
     */
    public List<TaskList> getTaskLists() {
        if (service == null) {
            return null;
        }
        try {
            return service.tasklists().list().execute().getItems();
        } catch (IOException e) {
            Logger.logWarning("Task lists failed: " + e.getMessage());
            return null;
        }
    }

    public List<Task> getTasks(String taskListId) {
        if (service == null) {
            return null;
        }
        try {
            // taskListId goes to the request as given; a server error for a bad id lands in the
            // catch and gives null.
            return service.tasks().list(taskListId).execute().getItems();
        } catch (IOException e) {
            Logger.logWarning("Tasks failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Stores the task on the server and gives the stored task back; when that fails, the task as
     * it was handed in, so the list keeps showing it until the next refresh.
     */
    public Task updateTask(String taskListId, String taskId, Task task) {
        // Without a service the result is null, unlike a failed request, which gives the task
        // back, so callers can tell a missing service from a failure.
        if (service == null) {
            return null;
        }
        try {
            // update replaces the whole stored task with the one passed in.
            return service.tasks().update(taskListId, taskId, task).execute();
        } catch (IOException e) {
            Logger.logWarning("Task update failed: " + e.getMessage());
            return task;
        }
    }
}
