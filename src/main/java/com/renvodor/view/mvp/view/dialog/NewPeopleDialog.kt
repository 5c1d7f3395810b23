/*
 * Shows a new-user dialog with a close icon and two image entries, each of which starts another
 * screen and then dismisses the dialog.
 */
package com.renvodor.view.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.renvodor.view.R
import com.renvodor.view.func.action.ActionActivity
import com.renvodor.view.mvp.view.activity.InviteConsumerActivity

class NewPeopleDialog(val act: Context) : Dialog(act, R.style.translateBottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_people)

        findViewById<ImageView>(R.id.new_people_close).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.new_people_item_1).setOnClickListener {
            // Needs act to be an Activity, because the cast throws otherwise; it passes "open" set
            // to 1 in the bundle.
            ActionActivity.startActivity(act as Activity, Bundle().apply { putInt("open", 1) })
            dismiss()
        }

        findViewById<ImageView>(R.id.new_people_item_2).setOnClickListener {
            InviteConsumerActivity.startActivity(act, Bundle())
            dismiss()
        }

    }
}
