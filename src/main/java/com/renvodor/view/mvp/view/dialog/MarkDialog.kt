/*
 * Shows a bottom-sheet rating dialog where the user sets a score on a MarkView, ticks tag buttons
 * and types a note. The constructor inflates the layout first, then wires buttons and listeners,
 * because every findViewById call needs the content view. Eight radio buttons form four pairs, and
 * within a pair they mutually exclude each other. Submit checks the score and text, then hands
 * them to OnMarkSubmitListener and closes.
 */
package com.renvodor.view.mvp.view.dialog

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.renvodor.view.R
import com.renvodor.view.mvp.contract.MarkDialogContract
import com.renvodor.view.mvp.presenter.MarkDialogPresenter
import com.renvodor.view.utils.ResUtils
import com.renvodor.view.weight.markView.MarkView
import com.renvodor.view.weight.markView.MarkViewSwipeInterface

/**
 * 评价弹窗
 */
class MarkDialog(context: Context, private val mSubmitListener: MarkDialog.OnMarkSubmitListener) : BottomSheetDialog(context, R.style.translateBottomDialog), MarkDialogContract.View {

    /**
     * Created as a property initializer, so it already exists when init calls initData and
     * process.
     */
    private var mPresenter: MarkDialogContract.Presenter = MarkDialogPresenter(this)

    /**
     * Holds all eight pair buttons in pair order; submit reads the checked state from this list.
     */
    val marksItem = mutableListOf<CompoundButton>()

    init {
        // Must come first: initView and initViewListener look up views from this layout.
        setContentView(R.layout.dialog_mark)

        initData()
        initView()
        initViewListener()
        process()
    }

    private fun initData() {
        mPresenter.initData()
    }

    private fun initView() {
        // each button of a pair holds its counterpart under the same tag key
        findViewById<RadioButton>(R.id.mark_item_0).setTag(2131362418, findViewById<RadioButton>(R.id.mark_item_0_))
        findViewById<RadioButton>(R.id.mark_item_0_).setTag(2131362418, findViewById<RadioButton>(R.id.mark_item_0))

        findViewById<RadioButton>(R.id.mark_item_1).setTag(2131362418, findViewById<RadioButton>(R.id.mark_item_1_))
        findViewById<RadioButton>(R.id.mark_item_1_).setTag(2131362418, findViewById<RadioButton>(R.id.mark_item_1))

        findViewById<RadioButton>(R.id.mark_item_2).setTag(2131362418, findViewById<RadioButton>(R.id.mark_item_2_))
        findViewById<RadioButton>(R.id.mark_item_2_).setTag(2131362418, findViewById<RadioButton>(R.id.mark_item_2))

        findViewById<RadioButton>(R.id.mark_item_3).setTag(2131362418, findViewById<RadioButton>(R.id.mark_item_3_))
        findViewById<RadioButton>(R.id.mark_item_3_).setTag(2131362418, findViewById<RadioButton>(R.id.mark_item_3))

        marksItem.add(findViewById<RadioButton>(R.id.mark_item_0))
        marksItem.add(findViewById<RadioButton>(R.id.mark_item_0_))

        marksItem.add(findViewById<RadioButton>(R.id.mark_item_1))
        marksItem.add(findViewById<RadioButton>(R.id.mark_item_1_))

        marksItem.add(findViewById<RadioButton>(R.id.mark_item_2))
        marksItem.add(findViewById<RadioButton>(R.id.mark_item_2_))

        marksItem.add(findViewById<RadioButton>(R.id.mark_item_3))
        marksItem.add(findViewById<RadioButton>(R.id.mark_item_3_))

        // Checking a button clears its partner, so at most one button of each pair is checked;
        // unchecking leaves the partner unchanged.
        for (item in marksItem) {
            item.setOnCheckedChangeListener { buttonView, isChecked ->
                var mutual = buttonView.getTag(2131362418) as CompoundButton
                if (isChecked) {
                    mutual.isChecked = false
                }
            }
        }
    }

    private fun initViewListener() {
        findViewById<ImageView>(R.id.mark_close).setOnClickListener {
            dismiss()
        }

        findViewById<MarkView>(R.id.mark_view).setSwipeListener(object : MarkViewSwipeInterface {
            override fun onMarkChanged(f: Float) {
                // Maps the score to a tip text, for example 3 gives mark_level_0, 5 gives
                // mark_level_1, 8 gives mark_level_2 and 10 gives mark_level_3.
                if (f <= 4) {
                    findViewById<TextView>(R.id.mark_view_tip_tv).text = ResUtils.getString(R.string.mark_level_0)
                }
                if (f > 4 && f <= 7) {
                    findViewById<TextView>(R.id.mark_view_tip_tv).text = ResUtils.getString(R.string.mark_level_1)
                }
                if (f > 7 && f <= 9) {
                    findViewById<TextView>(R.id.mark_view_tip_tv).text = ResUtils.getString(R.string.mark_level_2)
                }
                if (f > 9) {
                    findViewById<TextView>(R.id.mark_view_tip_tv).text = ResUtils.getString(R.string.mark_level_3)
                }
            }
        })

        findViewById<TextView>(R.id.mark_submit_btn).setOnClickListener {
            val text = findViewById<EditText>(R.id.dialog_mark_text)
            var tips = text.text.toString()
            // Each checked button appends a space and its untagged view tag, so tips is non-empty
            // whenever any button is checked, even with no typed text.
            for (item in marksItem) {
                if (item.isChecked) {
                    tips += " " + item.tag
                }
            }
            // A process of -9 blocks submission with a toast asking for a star rating.
            if (findViewById<MarkView>(R.id.mark_view).process == -9) {
                ResUtils.showToast("请选择服务星级")
                return@setOnClickListener
            }
            // Runs after the tags are appended, so it only rejects when the note is empty and no
            // button is checked.
            if (TextUtils.isEmpty(tips)) {
                ResUtils.showToast("至少选择一个评价内容")
                return@setOnClickListener
            }
            // Reports the MarkView process value and the combined text, then closes the dialog.
            mSubmitListener.onMarkSubmit(findViewById<MarkView>(R.id.mark_view).process, tips)
            dismiss()
        }

        findViewById<EditText>(R.id.dialog_mark_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 50, for example "12/50"; a null sequence counts
                // as 0.
                findViewById<TextView>(R.id.dialog_mark_text_leg).text = String.format("%d/50", s?.length ?: 0)
            }
        })
    }

    private fun process() {
        mPresenter.process()
    }

    override fun showMessage(msg: String) {
    }

    interface OnMarkSubmitListener {
        fun onMarkSubmit(aiiRating: Int, remarks: String)
    }
}
