/*
 * Radio group that inflates a layout holding an inner radio group of ten options and maps their
 * ids to scores 1 to 10. User selections are reported to a NpsSelectionListener with the score and
 * the checked view. The inner group's listener is attached on attach to window and removed on
 * detach. selectValue suspends it so programmatic selection does not notify.
 */
package com.welmelio.guudjob.userinterface.views.npsselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.guudjob.aconnect.R;


public class NpsSelectorView
        extends RadioGroup
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Inner group bound by ButterKnife; null after unbind, which the public methods check for.
     */
    @BindView(R.id.parent_nps_radio_group) RadioGroup parentRadioGroupView;

    private NpsSelectionListener listener;

    public NpsSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    //region Private functionality
    private int idToScore(int id) {
        switch (id) {
            case R.id.value2:
                return 2;
            case R.id.value3:
                return 3;
            case R.id.value4:
                return 4;
            case R.id.value5:
                return 5;
            case R.id.value6:
                return 6;
            case R.id.value7:
                return 7;
            case R.id.value8:
                return 8;
            case R.id.value9:
                return 9;
            case R.id.value10:
                return 10;
            default:
                return 1;
        }
    }

    /**
     * Scores outside 1 to 10 map to -1, which RadioGroup.check treats as clearing the selection.
     */
    private int scoreToId(int score) {
        switch (score) {
            case 1:
                return R.id.value1;
            case 2:
                return R.id.value2;
            case 3:
                return R.id.value3;
            case 4:
                return R.id.value4;
            case 5:
                return R.id.value5;
            case 6:
                return R.id.value6;
            case 7:
                return R.id.value7;
            case 8:
                return R.id.value8;
            case 9:
                return R.id.value9;
            case 10:
                return R.id.value10;
            default:
                return -1;
        }
    }
    //endregion

    // Check change listener must initialized at onAttach, and (very importanly) detached at onDetach
    private void setCheckChangeListener(NpsSelectorView view) {
        if (parentRadioGroupView != null) {
            parentRadioGroupView.setOnCheckedChangeListener(view);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.view_nps_selector, this);

        ButterKnife.bind(this);
    }

    //region public interface
    public void selectValue(int score) {
        if (parentRadioGroupView != null) {
            // The listener is removed during check so a programmatic selection does not reach
            // onCheckedChanged, then attached again.
            setCheckChangeListener(null);

            this.parentRadioGroupView.check(this.scoreToId(score));

            setCheckChangeListener(this);
        }
    }

    public int getSelectedItem() {
        if (parentRadioGroupView == null || parentRadioGroupView.getCheckedRadioButtonId() == NO_ID) {
            // When unbound or with nothing checked, 0 is returned, which is not the score of any
            // option.
            return 0;
        }
        return idToScore(parentRadioGroupView.getCheckedRadioButtonId());
    }

    public void setListener(NpsSelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedValue(int score) {
        // Unlike selectValue, this keeps the group listener in place, so an attached listener is
        // notified; for an out-of-range score findViewById(-1) returns null and nothing changes.
        RadioButton selectedRadioButton = findViewById(scoreToId(score));
        if (selectedRadioButton != null) {
            selectedRadioButton.setChecked(true);
        }
    }
    //endregion

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the removal in onDetachedFromWindow so the inner group holds a reference to
        // this view only while attached.
        setCheckChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared selection arrives as -1, which idToScore maps to 1 while the view lookup
        // returns null.
        if (listener != null) {
            listener.onScoreSelected(
                    idToScore(checkedId),
                    group.findViewById(checkedId)
            );
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setCheckChangeListener(null);
    }
}
