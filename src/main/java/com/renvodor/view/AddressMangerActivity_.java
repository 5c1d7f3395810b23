/*
 * Binds the address management screen's views and click handlers into fields inherited from
 * BaseAddressActivity, using the AndroidAnnotations view-change notifier. onCreate registers this
 * activity with a private notifier, then sets the layout. Every setContentView overload forwards
 * to the superclass and then fires the notifier, which calls onViewChanged. onViewChanged looks up
 * each view, attaches one listener object per tappable view, each built with this activity, and
 * ends with initViews, so initViews sees every field already assigned.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvodor.adapter.SwitchView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressMangerActivity_
    extends BaseAddressActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration in onCreate; each setContentView override calls
     * notifyViewChanged on it, which calls back into onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier the current static notifier and returns the one it
        // displaced. The registration below, and anything registered during super.onCreate,
        // therefore attach to this instance. The previous notifier is put back before the layout
        // is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore and goes through the int override below, so onViewChanged binds
        // against the freshly inflated layout.
        setContentView(R.layout.activity_addressmanger);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the superclass has set the content means findViewById in
        // onViewChanged sees the new layout.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned straight from the lookup without null checks, so an id missing from
        // the layout leaves that field null.
        changeNameEdit = ((EditText) hasViews.findViewById(R.id.et_addressmanger_changename));
        addAddressEdit = ((EditText) hasViews.findViewById(R.id.et_addressmanger_addxxdz));
        addButton = ((Button) hasViews.findViewById(R.id.bt_addressmanger_addover));
        defaultSwitch = ((SwitchView) hasViews.findViewById(R.id.switch_addressmanger_ismoren));
        regionText = ((TextView) hasViews.findViewById(R.id.tv_shengshiqu));
        changeDefaultSwitch = ((SwitchView) hasViews.findViewById(R.id.switch_addressmanger_changeismoren));
        addressListView = ((ListView) hasViews.findViewById(R.id.lv_addressmanger));
        changeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_addmanger_change));
        addNameEdit = ((EditText) hasViews.findViewById(R.id.et_addressmanger_addname));
        changeTelEdit = ((EditText) hasViews.findViewById(R.id.et_addressmanger_changetel));
        addLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_addmanger_add));
        changeDeleteText = ((TextView) hasViews.findViewById(R.id.tv_addressmanger_changedel));
        listLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_addmanger_list));
        changeAddressEdit = ((EditText) hasViews.findViewById(R.id.et_addressmanger_changexxdz));
        changeRegionText = ((TextView) hasViews.findViewById(R.id.tv_shengshiqu_change));
        addTelEdit = ((EditText) hasViews.findViewById(R.id.et_addressmanger_addtel));
        {
            View view = hasViews.findViewById(R.id.layout_addressmanger_back);
            if (view!= null) {
                view.setOnClickListener(new AddressBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_addressmanger_add);
            if (view!= null) {
                view.setOnClickListener(new AddressAddClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_addressmangeradd_back);
            if (view!= null) {
                view.setOnClickListener(new AddressAddBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_addressmanger_addchoose);
            if (view!= null) {
                view.setOnClickListener(new AddressAddChooseClickListener(this));
            }
        }
        // addButton was bound above, so its listener goes on the field instead of a second lookup;
        // the same holds for changeDeleteText below.
        if (addButton!= null) {
            addButton.setOnClickListener(new AddressAddOverClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.layout_addressmangerchange_back);
            if (view!= null) {
                view.setOnClickListener(new AddressChangeBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_addressmanger_changechoose);
            if (view!= null) {
                view.setOnClickListener(new AddressChangeChooseClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_addressmanger_changeover);
            if (view!= null) {
                view.setOnClickListener(new AddressChangeOverClickListener(this));
            }
        }
        if (changeDeleteText!= null) {
            changeDeleteText.setOnClickListener(new AddressDeleteClickListener(this));
        }
        // Runs last so initViews can use every field bound and every listener attached above.
        initViews();
    }

}
