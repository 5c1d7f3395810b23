/*
 * Display model for one progress step. step, name and isFinal are fixed at construction, while
 * date and runType have setters, so a step can be re-dated or moved between states later.
 */
package com.renvodor.view.bean.model;

/**
 * 订单进度的一步, runType 0 未到 1 已过 2 当前
 */
public class ProcessStepModel {
    private int step;
    private String name;
    private String date;
    private int runType;
    private boolean isFinal;

    public ProcessStepModel(int step, String name, String date, int runType, boolean isFinal) {
        this.step = step;
        this.name = name;
        this.date = date;
        this.runType = runType;
        this.isFinal = isFinal;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRunType() {
        return runType;
    }

    /**
     * Takes the same 0, 1 and 2 codes as the constructor's runType.
     */
    public void setRunType(int runType) {
        this.runType = runType;
    }

    public boolean isFinal() {
        return isFinal;
    }
}
