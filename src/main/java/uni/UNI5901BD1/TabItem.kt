/*
 * Describes one tab by its icon, label text and target path, all required.
 */
package uni.UNI5901BD1

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class TabItem (
    @JsonNotNull
    var icon: String,
    @JsonNotNull
    var text: String,
    @JsonNotNull
    var path: String
): UTSObject() {}
