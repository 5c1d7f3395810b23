/*
 * Shows a bottom-styled dialog with one or two price and unit pairs. onCreate picks the one-item
 * layout or the two-item layout, fills each price and unit from the same index of the two lists,
 * and closes the dialog on a tap on the root layout.
 */
package com.renvodor.view.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.Size
import android.widget.RelativeLayout
import android.widget.TextView
import com.renvodor.view.R

class SigningDialog(context: Context, @Size(min = 1, max = 2) val price: List<String>, @Size(min = 1, max = 2) val type: List<String>) : Dialog(context, R.style.translateBottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shorter list decides the layout, so two prices with one type still use the one-item
        // layout; entries after the second are never shown.
        if (Math.min(price.size, type.size) == 1) {
            setSigningOne()
        } else {
            setSigningMore()
        }
    }

    private fun setSigningOne() {
        setContentView(R.layout.dialog_signing_one_item)
        findViewById<TextView>(R.id.signing_price).text = price[0]
        findViewById<TextView>(R.id.signing_price_unit).text = type[0]
        findViewById<RelativeLayout>(R.id.signing).setOnClickListener { dismiss() }
    }

    private fun setSigningMore() {
        setContentView(R.layout.dialog_signing_more_item)
        findViewById<TextView>(R.id.signing_more_price).text = price[0]
        findViewById<TextView>(R.id.signing_more_price_unit).text = type[0]
        findViewById<TextView>(R.id.signing_more_price2).text = price[1]
        findViewById<TextView>(R.id.signing_more_price2_unit).text = type[1]
        findViewById<RelativeLayout>(R.id.signing_more).setOnClickListener { dismiss() }
    }
}
