/*
 * Carries a contract name passed to the constructor and a separate id that stays null until setId
 * is called; both fields remain mutable afterwards.
 */
package com.renvodor.view.eventbus;

public class AddContractEvent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String mContractName;

    public AddContractEvent(String contractName) {
        mContractName = contractName;
    }

    public String getContractName() {
        return mContractName;
    }

    public void setContractName(String contractName) {
        mContractName = contractName;
    }
}
