/*
 * Empty FileProvider subclass, so a separate provider class can be declared.
 */
package cn.alrinor.assistant

import androidx.core.content.FileProvider

class AlrinorPickProvider : FileProvider()
