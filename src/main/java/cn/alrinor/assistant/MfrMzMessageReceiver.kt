/*
 * Empty MeizuPushReceiver subclass; all behaviour comes from the library base class.
 */
package cn.alrinor.assistant

import org.android.agoo.mezu.MeizuPushReceiver

class MfrMzMessageReceiver : MeizuPushReceiver() {

}
