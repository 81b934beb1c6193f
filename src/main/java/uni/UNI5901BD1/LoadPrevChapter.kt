/*
 * Sends the previous-chapter load to the vertical or horizontal loader according to the current
 * reading mode, and waits for it to finish.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun loadPrevChapter(
    isVerticalMode: ComputedRef<Boolean>,
    loadPrevChapterVertical: () -> UTSPromise<Unit>,
    loadPrevChapterHorizontal: () -> UTSPromise<Unit>,
) {
    if(isVerticalMode.value){
        await(loadPrevChapterVertical())
    }else{
        await(loadPrevChapterHorizontal())
    }
}
