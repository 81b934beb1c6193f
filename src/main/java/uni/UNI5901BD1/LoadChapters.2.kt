package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf

/**
 * A null result, empty volume list or any thrown error leaves volumes and chapters empty.
 */
suspend fun loadChapters(
  comicId: Ref<Number>,
  volumes: Ref<UTSArray<Any>>,
  chapters: Ref<UTSArray<Any>>,
  expandedVolumes: Ref<UTSJSONObject>,
  getVolumeChapters: (volume: Any) -> UTSArray<Any>
) {
  try {
    val res = await(
      getChapterList(comicId.value)
    )

    if (res != null) {
      val rawVolumes = (res as UTSJSONObject)["volumes"] as UTSArray<Any>? ?: utsArrayOf()

      if (UTSArray.isArray(rawVolumes) && rawVolumes.length > 0) {
        val parsedVolumes: UTSArray<Any> = rawVolumes.map { vol ->
          val volObj = vol as UTSJSONObject
          // Without a "volume" key the entry itself is kept; missing chapters become an empty
          // array.
          _uO("volume" to (volObj["volume"] ?: vol), "chapters" to (volObj["chapters"] ?: utsArrayOf<Any>()))
        }
        
        volumes.value = parsedVolumes

        val allChapters = UTSArray<Any>()
        // Chapters are flattened in volume order.
        parsedVolumes.forEach { vol ->
          getVolumeChapters(vol).forEach { chapter ->
            allChapters.push(chapter)
          }
        }
        chapters.value = allChapters

        if (parsedVolumes.length > 0) {
          val firstVol = parsedVolumes[0] as UTSJSONObject
          val firstVolData = firstVol["volume"] as? UTSJSONObject
          if (firstVolData != null) {
            // Keyed by base-10 id, e.g. 12 gives "12"; a missing id throws, emptying both lists.
            val firstVolId = (firstVolData["id"] as Number).toString(10)
            expandedVolumes.value[firstVolId] = true
          }
        }
      } else {
        volumes.value = utsArrayOf()
        chapters.value = utsArrayOf()
      }
    } else {
      volumes.value = utsArrayOf()
      chapters.value = utsArrayOf()
    }
  } catch (e: Throwable) {
    volumes.value = utsArrayOf()
    chapters.value = utsArrayOf()
  }
}
