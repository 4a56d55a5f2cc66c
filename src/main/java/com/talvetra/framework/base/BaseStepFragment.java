package com.talvetra.framework.base;

/**
 * One step of a step-by-step screen.
 */
public abstract class BaseStepFragment extends BaseTabOptionFragment {

    private StepNavigator stepNavigator;

    public void setStepNavigator(StepNavigator stepNavigator) {
        this.stepNavigator = stepNavigator;
    }

    public StepNavigator getStepNavigator() {
        return stepNavigator;
    }

    /**
     * Back pressed while this step shows; true when the step handled it.
     */
    public boolean onBackPressed() {
        return false;
    }
}
