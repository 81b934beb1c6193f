package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

/**
 * Binds the page state so the returned handler takes no arguments.
 */
fun onPullDownRefresh(page: Ref<Number>, comicList: Ref<UTSArray<Any>>, hasMore: Ref<Boolean>, loadMoreStatus: Ref<String>, loadAuthorData: () -> UTSPromise<Unit>): () -> Unit {
    return fun(){
        gen_onPullDownRefresh_fn(page, comicList, hasMore, loadMoreStatus, loadAuthorData)
    }
}
