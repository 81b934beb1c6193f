/*
 * Picks the chapter loader that matches the reading mode and suspends until its promise settles.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun loadNextChapter(
  isVerticalMode: ComputedRef<Boolean>,
  loadNextChapterVertical: () -> UTSPromise<Unit>,
  loadNextChapterHorizontal: () -> UTSPromise<Unit>
) {
  // The mode is read once, when the call starts.
  if (isVerticalMode.value) {
    await(loadNextChapterVertical())
  } else {
    await(loadNextChapterHorizontal())
  }
}
