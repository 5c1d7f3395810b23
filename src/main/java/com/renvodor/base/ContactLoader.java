/*
 * Reads the string array resource on each call and copies it into a new ArrayList, so callers may
 * add or remove options without affecting other calls.
 */
package com.renvodor.base;

import android.content.Context;

import com.renvodor.view.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 紧急联系人与本人的关系选项（程序的 contract_type 列表）
 */
public class ContactLoader {

    private final Context context;

    public ContactLoader(Context context) {
        this.context = context;
    }

    public List<String> loadRelations() {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.contract_type)));
    }
}
