/*
 * Binds the authentication screen's views into fields inherited from BaseAuthenticationActivity
 * and attaches its click handlers through the AndroidAnnotations view-change notifier. onCreate
 * registers this activity while its own notifier is current, then sets the order_authentication
 * layout. Each setContentView overload notifies, which calls onViewChanged. That method binds
 * sixteen fields, attaches eight listener objects, each built with this activity, and calls
 * initViews last.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthenticationActivity_
    extends BaseAuthenticationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notified by each setContentView override; it calls onViewChanged once this activity has
     * registered in onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerViewListener, and anything registered during super.onCreate,
        // attach to viewNotifier. The previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the int override, so onViewChanged runs right after the layout is inflated.
        setContentView(R.layout.order_authentication);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Each lookup yields null when the layout lacks the id. Only the fields that receive
        // listeners below are null-checked.
        backLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_authentication_back));
        zeroStatLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_stat_zero));
        nextLayout = ((LinearLayout) hasViews.findViewById(R.id.authenticationnext));
        workTypeText = ((TextView) hasViews.findViewById(R.id.tv_shenfen_worktype));
        oneStatLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_stat_one));
        vehicleText = ((TextView) hasViews.findViewById(R.id.vehicle_text));
        contactLayout = ((RelativeLayout) hasViews.findViewById(R.id.emergencycontact));
        twoStatLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_stat_two));
        identificationEdit = ((EditText) hasViews.findViewById(R.id.identification));
        cityLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_shenfen_choosecity));
        vehicleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_vehicle));
        phoneNumberEdit = ((EditText) hasViews.findViewById(R.id.realphonenumber));
        areaText = ((TextView) hasViews.findViewById(R.id.tv_shenfen_areaId));
        nameEdit = ((EditText) hasViews.findViewById(R.id.realname));
        contactText = ((TextView) hasViews.findViewById(R.id.tv_shenfen_lianxiren));
        workTypeLayout = ((RelativeLayout) hasViews.findViewById(R.id.typeofwork));
        // Six of the clickable views are bound fields, so each listener is set on its field after
        // checking that the field exists.
        if (workTypeLayout!= null) {
            workTypeLayout.setOnClickListener(new AuthWorkTypeClickListener(this));
        }
        if (contactLayout!= null) {
            contactLayout.setOnClickListener(new AuthEmergencyContactClickListener(this));
        }
        if (nextLayout!= null) {
            nextLayout.setOnClickListener(new AuthNextClickListener(this));
        }
        if (backLayout!= null) {
            backLayout.setOnClickListener(new AuthBackClickListener(this));
        }
        if (cityLayout!= null) {
            cityLayout.setOnClickListener(new AuthChooseCityClickListener(this));
        }
        if (vehicleLayout!= null) {
            vehicleLayout.setOnClickListener(new AuthVehicleClickListener(this));
        }
        {
            // The two stat back views are not kept in fields; they are looked up only to attach a
            // listener.
            View view = hasViews.findViewById(R.id.layout_shenhestat_back1);
            if (view!= null) {
                view.setOnClickListener(new AuthStatBack1ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_shenhestat_back2);
            if (view!= null) {
                view.setOnClickListener(new AuthStatBack2ClickListener(this));
            }
        }
        // Called after all fields and listeners are in place, so initViews can rely on them.
        initViews();
    }

}
