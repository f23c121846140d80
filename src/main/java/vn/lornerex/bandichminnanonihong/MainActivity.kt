/*
 * Starts PreviewActivity with the book's photoset id as its "ID" extra, then finishes, so Back
 * from the preview does not come back to this empty screen.
 */
package vn.lornerex.bandichminnanonihong

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher: opens the preview of the book's photoset and closes.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, PreviewActivity::class.java)
        intent.putExtra("ID", GlobalApp.PHOTOSET_ID_NEW)
        startActivity(intent)
        finish()
    }
}
