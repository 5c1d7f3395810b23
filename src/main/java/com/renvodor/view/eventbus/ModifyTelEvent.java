/*
 * Carries a fragment state string given to the constructor and replaceable through
 * setFragmentState; any value, null included, is stored unchecked.
 */
package com.renvodor.view.eventbus;

public class ModifyTelEvent {

    private String fragmentState;

    public ModifyTelEvent(String fragmentState) {
        this.fragmentState = fragmentState;
    }

    public String getFragmentState() {
        return fragmentState;
    }

    public void setFragmentState(String fragmentState) {
        this.fragmentState = fragmentState;
    }
}
