package com.melvivex.base.agreement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.ComponentActivity2

/**
 * Shows a web page (the user agreement or the privacy policy) in AgreementFragment, which reads
 * the "title" and "url" extras.
 */
class AgreementActivity : ComponentActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment; replacing it again would drop
        // that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AgreementFragment()).commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, title: String, url: String) {
            // The extra keys must stay "title" and "url", which AgreementFragment reads.
            activity.startActivity(
                Intent(activity, AgreementActivity::class.java).putExtra("title", title).putExtra("url", url)
            )
        }
    }
}
