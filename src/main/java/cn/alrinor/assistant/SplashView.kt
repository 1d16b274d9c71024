/*
 * LinearLayout that inflates layout_splash into itself. @JvmOverloads generates the one-, two- and
 * three-argument constructors used from code and XML.
 */
package cn.alrinor.assistant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

class SplashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_splash, this)
    }
}
