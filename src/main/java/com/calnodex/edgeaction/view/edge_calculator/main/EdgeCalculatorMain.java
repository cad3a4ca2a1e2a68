/*
 * Hosts a calculator page where a keypad grid, three buttons wide, feeds characters into a formula
 * field, and every edit is re-evaluated live into a result field. Keypad taps, the enter key and
 * text edits all drive the state machine held in state (INPUT, EVALUATE, RESULT, ERROR). That
 * state decides whether a presenter callback only previews a value, shows a string resource, or
 * plays the animation that moves the result into the formula. initData creates the presenter and
 * formatter, and it must run before any edit, because the text watcher, the editable factory and
 * evaluate all use them.
 */
package com.calnodex.edgeaction.view.edge_calculator.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.order.CalculatorButton;
import com.calnodex.edgeaction.order.ToolOrder;
import com.calnodex.edgeaction.view.edge_calculator.external.CalculatorEditText;
import com.calnodex.edgeaction.view.edge_calculator.external.CalculatorPresenter;
import com.calnodex.edgeaction.view.edge_calculator.external.ExpressionFormatter;
import com.calnodex.edgeaction.view.edge_calculator.external.FormulaEditable;

/**
 * Acts as the keypad's item click listener, the formula's text size listener and the presenter's
 * result listener; the long-click hooks do nothing and return false.
 */
public class EdgeCalculatorMain extends PermissionPage implements OnItemClickListener, 
        CalculatorEditText.OnTextSizeChangeListener, CalculatorPresenter.Listener, View.OnLongClickListener {

    @BindView(R.id.rvCalculator)
    RecyclerView mRvCalculator;

    @BindView(R.id.display)
    RelativeLayout mDisplayView;
    @BindView(R.id.formula)
    CalculatorEditText mFormulaEditText;
    @BindView(R.id.result)
    CalculatorEditText mResultEditText;

    private ItemListAdapter adapter;
    /**
     * Current display mode. It is null until the first setState call, and every check against
     * INPUT treats null as not typing.
     */
    private DisplayState state;

    private ExpressionFormatter formatter;
    private CalculatorPresenter presenter;
    private View rootView;

    public EdgeCalculatorMain(Context context) {
        super(context);
    }

    /**
     * The mode decides the text colors, whether the formula's editable is built in input mode, and
     * which branch onResult takes.
     */
    protected enum DisplayState {
        /**
         * State while the user is entering an expression.
         */
        INPUT,

        /**
         * State while the current expression is being evaluated.
         */
        EVALUATE,

        /**
         * The result of the previous expression
         */
        RESULT,

        /**
         * An error occurred
         */
        ERROR
    }

    /**
     * Every edit, whether typed, tapped or set by code, moves the page back to INPUT before asking
     * the presenter to recompute, so onResult treats the value as a live preview while the state
     * stays INPUT.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setState(DisplayState.INPUT);
            presenter.calculate(s, EdgeCalculatorMain.this);
        }
    };

    /**
     * Evaluate if the enter key was pressed.
     */
    private final View.OnKeyListener keyListener = new View.OnKeyListener() {
        // Both the down and up events of an enter key are consumed, so the edit text's own enter
        // handling never runs, but evaluation happens only on ACTION_UP, so one press evaluates
        // once.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        evaluate();
                    }
                    return true;
            }
            return false;
        }
    };

    /**
     * Each Editable the formula field creates goes through here and is wrapped in a
     * FormulaEditable that shares this page's formatter.
     */
    private final Editable.Factory editableFactory = new Editable.Factory() {
        @Override
        public Editable newEditable(final CharSequence source) {
            // ERROR counts as input here, so the formula is still built in input mode after an
            // error; EVALUATE, RESULT and the initial null state are not.
            boolean isInputState = state == DisplayState.INPUT || state == DisplayState.ERROR;
            return new FormulaEditable(source, formatter, isInputState);
        }
    };

    @Override
    public View onCreateView(ViewGroup parent) {
        // The root view is inflated once and reused on later calls, while binding and initData run
        // again on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.main_calculator, parent, false);
        }
        ButterKnife.bind(this, rootView);
        initViews();
        initData();
        return rootView;
    }

    /**
     * The page asks for no runtime permissions: it gives no rationale, uses request code 0 and
     * returns an empty permission list.
     */
    @Override
    public String permissionRationale() {
        return null;
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String[] requiredPermissions() {
        return new String[0];
    }

    public void initViews() {

    }

    public void initData() {
        mRvCalculator.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        adapter = new ItemListAdapter(ToolOrder.getDefaultOrder(), 21);
        mRvCalculator.setAdapter(adapter);
        adapter.setListener(this);

        formatter = new ExpressionFormatter(context);
        presenter = new CalculatorPresenter(formatter);

        // The first text is set and evaluated before the factory and watcher are attached, so this
        // setText neither goes through FormulaEditable nor resets the state to INPUT.
        mFormulaEditText.setText(formatter.toLocal(""));
        presenter.calculate(mFormulaEditText.getText(), this);
        mFormulaEditText.setEditableFactory(editableFactory);
        mFormulaEditText.addTextChangedListener(textWatcher);
        mFormulaEditText.setOnKeyListener(keyListener);
        mFormulaEditText.setOnTextSizeChangeListener(EdgeCalculatorMain.this);
    }

    @Override
    public void onItemClick(int itemPosition, RecyclerView.ViewHolder viewHolder, long id) {
        // A click whose holder no longer carries the id captured for it is ignored, so a recycled
        // holder cannot act on a different button.
        if(viewHolder.getItemId() != id){
            return;
        }
        CalculatorButton item = (CalculatorButton) adapter.getItems().get(itemPosition);
        // Types 15, 16 and 17 map to clear, evaluate and delete; any other button appends its
        // value, which fires the text watcher and triggers a live recalculation.
        switch (item.getType()) {
            case 15:
                clearFormula();
                break;
            case 16:
                evaluate();
                break;
            case 17:
                deleteLastChar();
                break;
            default:
                mFormulaEditText.append(item.getValue());
                break;
        }
    }

    @Override
    public void onItemLongClick(int itemPosition, RecyclerView.ViewHolder viewHolder, long id) {

    }

    @Override
    public void onTextSizeChange(TextView textView, float oldSize) {
        if (state != DisplayState.INPUT) {
            // Only animate text changes that occur from user input.
            return;
        }

        // Calculate the values needed to perform the scale and translation animations,
        // maintaining the same apparent baseline for the displayed text.
        final float textScale = oldSize / textView.getTextSize();
        // Example: text shrinking from 48 to 32 px gives textScale 1.5; with width 400 and end
        // padding 20, translationX is (1 - 1.5) * (200 - 20) = -90. This cancels the scale around
        // the center, so the text's end edge stays put while it animates back to scale 1 and
        // translation 0.
        final float translationX = (1.0f - textScale) *
                (textView.getWidth() / 2.0f - ViewCompat.getPaddingEnd(textView));
        final float translationY = (1.0f - textScale) *
                (textView.getHeight() / 2.0f - textView.getPaddingBottom());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(textView, "scaleX", textScale, 1.0f),
                ObjectAnimator.ofFloat(textView, "scaleY", textScale, 1.0f),
                ObjectAnimator.ofFloat(textView, "translationX", translationX, 0.0f),
                ObjectAnimator.ofFloat(textView, "translationY", translationY, 0.0f));
        animatorSet.setDuration(context.getResources().getInteger(
                android.R.integer.config_mediumAnimTime
        ));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    protected void setState(DisplayState state) {
        // Calling with the current state does nothing, so colors are reloaded only on a real
        // change. ERROR paints both fields in the error color, and every other state restores the
        // normal formula and result colors.
        if (this.state != state) {
            this.state = state;

            if (state == DisplayState.ERROR) {
                final int errorColor = context.getResources().getColor(R.color.calculator_error_color);
                mFormulaEditText.setTextColor(errorColor);
                mResultEditText.setTextColor(errorColor);
            } else {
                mFormulaEditText.setTextColor(context.getResources().getColor(R.color.display_formula_text_color));
                mResultEditText.setTextColor(context.getResources().getColor(R.color.display_result_text_color));
            }
        }
    }

    @Override
    public void onResult(String originalText, String result, int UNIT_ID) {
        // Checks run in order. While typing, the value is only previewed. Otherwise a UNIT_ID
        // other than -1 is shown as a string resource, then a non-empty result is animated into
        // the formula. An evaluation that produced nothing returns to INPUT. Focus goes back to
        // the formula in every case.
        if (state == DisplayState.INPUT) {
            mResultEditText.setText(result);
        } else if (UNIT_ID != -1) {
            showResult(UNIT_ID);
        } else if (!TextUtils.isEmpty(result)) {
            animateResult(result);
        } else if (state == DisplayState.EVALUATE) {
            setState(DisplayState.INPUT);
        }
        mFormulaEditText.requestFocus();
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /**
     * Shows the given string resource in the result field; after an evaluation it also enters the
     * error state.
     */
    private void showResult(int errorResid) {
        if (state == DisplayState.EVALUATE) {
            setState(DisplayState.ERROR);
        }
        mResultEditText.setText(errorResid);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Clear the contents of the formula.
     */
    private void clearFormula() {
        // An empty formula is left alone, so no edit happens and the watcher does not reset the
        // state.
        if (TextUtils.isEmpty(mFormulaEditText.getText())) {
            return;
        }
        mFormulaEditText.getEditableText().clear();
    }

    /**
     * Delete the last character of the formula, if any.
     */
    private void deleteLastChar() {
        final Editable formula = mFormulaEditText.getEditableText();
        final int formulaLength = formula.length();
        // Nothing is deleted from an empty formula. Otherwise exactly one trailing character is
        // removed, and the watcher recalculates.
        if (formulaLength > 0) {
            formula.delete(formulaLength - 1, formulaLength);
        }
    }

    /**
     * Evaluate the current expression
     */
    private void evaluate() {
        // Only INPUT can start an evaluation, so presses during EVALUATE or RESULT, or before the
        // first edit, are ignored. The state is set before calculate so that onResult takes the
        // evaluation branches instead of the preview.
        if (state == DisplayState.INPUT) {
            setState(DisplayState.EVALUATE);
            presenter.calculate(mFormulaEditText.getText(), this);
        }
    }

    /**
     * Show a result.
     */
    public void animateResult(String originalText) {
        // Calculate all of the animation values.
        final float resultScale = mFormulaEditText.measureTextWidth(originalText)
                / mResultEditText.getTextSize();

        // Moves the result up by the gap between the two fields' bottoms and bottom paddings, plus
        // the scale correction that keeps its bottom edge anchored, so it lands on the formula's
        // line.
        final float resultTranslationY = (1.0f - resultScale) *
                (mResultEditText.getHeight() / 2.0f - mResultEditText.getPaddingBottom()) +
                (mFormulaEditText.getBottom() - mResultEditText.getBottom()) +
                (mResultEditText.getPaddingBottom() - mFormulaEditText.getPaddingBottom());

        // Translating the formula up by its full bottom coordinate pushes it above the top of its
        // parent.
        final float formulaTranslationY = -mFormulaEditText.getBottom();

        // Change the result's text color to match the formula's while animating its scale and
        // translation values, and simultaneously animate the formula's y translation value
        // to move it off the screen.
        final int formulaTextColor = mFormulaEditText.getCurrentTextColor();
        final int resultTextColor = mResultEditText.getCurrentTextColor();

        // Uses the same end-edge correction as onTextSizeChange, so the scaled result stays
        // aligned to its end.
        final float rtx = (1.0f - resultScale) *
                (mResultEditText.getWidth() / 2.0f - mResultEditText.getPaddingEnd());

        final ValueAnimator textColorAnimator = ValueAnimator
                .ofObject(new ArgbEvaluator(), resultTextColor, formulaTextColor);
        textColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mResultEditText.setTextColor((Integer) valueAnimator.getAnimatedValue());
            }
        });

        final AnimatorSet animatorSet = new AnimatorSet();
        // Each single-value ofFloat animator starts from the property's current value and runs to
        // the given target.
        animatorSet.playTogether(
                textColorAnimator,
                ObjectAnimator.ofFloat(mResultEditText, "scaleX", resultScale),
                ObjectAnimator.ofFloat(mResultEditText, "scaleY", resultScale),
                ObjectAnimator.ofFloat(mResultEditText, "translationX", rtx),
                ObjectAnimator.ofFloat(mResultEditText, "translationY", resultTranslationY),
                ObjectAnimator.ofFloat(mFormulaEditText, "translationY", formulaTranslationY));

        animatorSet.setDuration(
                context.getResources().getInteger(
                        android.R.integer.config_longAnimTime
                ));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The result text is set as the animation starts, so this is the text that grows
                // into place.
                mResultEditText.setText(originalText);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The color and all transforms are restored first, so both fields return to their
                // normal layout before the formula takes the text.
                mResultEditText.setTextColor(resultTextColor);
                mResultEditText.setScaleX(1.0f);
                mResultEditText.setScaleY(1.0f);
                mResultEditText.setTranslationX(0.0f);
                mResultEditText.setTranslationY(0.0f);
                mFormulaEditText.setTranslationY(0.0f);

                // setText fires the text watcher, which sets INPUT, so setState(RESULT) must come
                // after it or the page would be left in INPUT.
                mFormulaEditText.setText(originalText);
                setState(DisplayState.RESULT);
            }
        });
        animatorSet.start();
    }
}
