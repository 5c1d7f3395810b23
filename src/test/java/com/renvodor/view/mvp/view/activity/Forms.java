package com.renvodor.view.mvp.view.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renvodor.view.TestBackend;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;

/** Home and its send / fetch / buy forms, where the pickers of places are opened from. */
final class Forms {

    private Forms() {
    }

    /**
     * A new Home on a new default EventBus: the screens earlier tests left open stay subscribed to the old
     * one, and would take the events that some subscribers cancel (a chosen shop, the current city).
     */
    static HomeActivity home() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The view of Home's form of that class (its layouts share the ids). */
    static View form(HomeActivity home, Class<? extends Fragment> form) {
        TestBackend.await(() -> find(home, form) != null);
        return find(home, form).getView();
    }

    static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static Fragment find(HomeActivity home, Class<? extends Fragment> form) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == form && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
