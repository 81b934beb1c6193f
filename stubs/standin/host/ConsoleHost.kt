// The stand-in's console host: reads typed commands from stdin (show, tap <n>, input <n> <text>,
// fire <n> <event> [value], back, modal ok [text] / modal cancel, pick <file>, pull, wait [ms], quit).
package standin.host

fun main(args: Array<String>) {
    val host = Host(echo = true)
    if (!host.start()) println("the app could not be loaded: ${host.loadError}")
    val reader = System.`in`.bufferedReader()
    while (!host.quit) {
        val line = reader.readLine() ?: break
        val out = host.command(line)
        if (out.isNotEmpty()) println(out)
    }
    System.out.flush()
}
