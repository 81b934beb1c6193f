/*
 * Builds a pull-down-refresh handler that resets paging to page 1 with an empty list, starts the
 * author reload and ends the refresh indicator.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.utsArrayOf

fun onPullDownRefresh(page: Ref<Number>, comicList: Ref<UTSArray<Any>>, hasMore: Ref<Boolean>, loadMoreStatus: Ref<String>, loadAuthorData: () -> UTSPromise<Unit>): () -> Unit {
    return fun(){
        gen_onPullDownRefresh_fn(page, comicList, hasMore, loadMoreStatus, loadAuthorData)
    }
}

fun gen_onPullDownRefresh_fn(pageNum: Ref<Number>, comics: Ref<UTSArray<Any>>, hasMore: Ref<Boolean>, loadMoreState: Ref<String>, loadAuthor: () -> UTSPromise<Unit>) {
    pageNum.value = 1
    comics.value = utsArrayOf<Any>()
    hasMore.value = true
    loadMoreState.value = "more"
    // The returned promise is not awaited, so stopPullDownRefresh runs while the reload is still
    // in flight.
    loadAuthor()
    stopPullDownRefresh()
}
