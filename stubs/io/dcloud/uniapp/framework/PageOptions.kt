// Stand-in for the uni-app x runtime: `page.options`, the query options a page was opened with.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.runtime.UniPageOptions

val UniPage.options: UniPageOptions?
    get() = getOptions()
