/*
 * Holds a shared status text and computes a colon-separated SHA-256 fingerprint of the app's
 * signing certificate. LocationService reads content from App.instance as its notification body.
 * instance is a single App object built through a nested holder object.
 */
package cn.alrinor.assistant

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class App : Application() {
    /**
     * Default text, shown until something assigns content.
     */
    var content: String = "正在定位中..."

    private object SingletonHolder {
        val holder = App()
    }

    companion object {
        val instance: App = SingletonHolder.holder
    }

    override fun onCreate() {
        super.onCreate()
    }

    fun getSignatures(context: Context): String? {
        Log.d(
                "TAGSHA256",
                "11111111",
        )
        try {
            val info: PackageInfo = context.packageManager.getPackageInfo(context.packageName,
                    PackageManager.GET_SIGNATURES)
            // Only the first signature is fingerprinted.
            val cert: ByteArray = info.signatures[0].toByteArray()
            val md: MessageDigest = MessageDigest.getInstance("SHA256")
            val digest: ByteArray = md.digest(cert)
            val hex: StringBuffer = java.lang.StringBuffer()
            // Each byte becomes two uppercase hex digits and a colon. For example, byte -1 masks
            // to 255 and gives "FF", while byte 10 gives "A" and is padded to "0A".
            for (j in digest.indices) {
                val appendString: String =
                        Integer.toHexString(0xFF and digest[j].toInt()).uppercase(Locale.US)
                if (appendString.length == 1) hex.append("0")
                hex.append(appendString)
                hex.append(":")
            }
            val result: String = hex.toString()
            Log.d("TAGSHA256", "SHA256:" + result.substring(0, result.length - 1))
            // Drops the trailing colon. The 32 digest bytes give 95 characters.
            return result.substring(0, result.length - 1)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached when the digest algorithm or the package lookup fails.
        return null
    }
}
