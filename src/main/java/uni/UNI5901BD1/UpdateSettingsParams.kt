package uni.UNI5901BD1

import io.dcloud.uts.UTSObject

/**
 * The argument of useReaderStore's updateSettings: only the fields that are set (non-null) change.
 */
open class UpdateSettingsParams(
    open var direction: String? = null,
    open var background: String? = null,
    open var pageMode: String? = null,
    open var brightness: Number? = null,
    open var fontSize: Number? = null,
    open var autoPreload: Boolean? = null,
    open var showPageNumber: Boolean? = null
) : UTSObject()
