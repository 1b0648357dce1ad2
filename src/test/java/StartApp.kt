import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.StandInBackend
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README: `mvn -B test -Dtest=StartApp`): runs the stand-in server, launches
 * the manifest's launcher intent, follows the screens it opens to the main screen, prints what
 * the main screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private lateinit var backend: StandInBackend

    @Before
    fun startServer() {
        backend = startBackend()
    }

    @After
    fun stopServer() = stopBackend(backend)

    @Test
    fun start() {
        val main = launchToMainScreen()
        println("Main screen: ${main.javaClass.name}")
        val texts = screenTexts(main)
        for (line in texts) println("  $line")
        val state = (main as com.velrobex.yunocalendar.revamp.ui.main.Main2Activity).getMainViewModel().uiState.value
        println("Main view model: today \"${state.todayDateText}\", alerts ${state.alerts.map { it.type }}, region ${state.regionId}")
        writePng(main, File("target/start-screen.png"))
        println("Wrote target/start-screen.png")
    }

    companion object {
        /** Starts the stand-in server and points the app's API address at it. */
        @JvmStatic
        fun startBackend(): StandInBackend =
            StandInBackend.start(0).also { System.setProperty("api.base.url", it.baseUrl()) }

        /** Stops [backend] and clears the API address. */
        @JvmStatic
        fun stopBackend(backend: StandInBackend) {
            backend.stop()
            System.clearProperty("api.base.url")
        }

        /**
         * Launches the launcher intent of the manifest and follows each screen that the started
         * screen opens until [until] is reached; returns that screen.
         */
        @JvmStatic
        fun launchToMainScreen(until: String = "com.velrobex.yunocalendar.revamp.ui.main.Main2Activity"): ComponentActivity {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            while (true) {
                val activityClass = Class.forName(intent.component!!.className).asSubclass(ComponentActivity::class.java)
                val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
                if (activityClass.name == until) {
                    settle(2000)
                    return activity
                }
                val deadline = System.currentTimeMillis() + 30_000
                var next: Intent? = null
                while (next == null) {
                    check(System.currentTimeMillis() < deadline) { "${activityClass.simpleName} opened no screen" }
                    shadowOf(Looper.getMainLooper()).idle()
                    next = shadowOf(activity).nextStartedActivity
                    if (next == null) Thread.sleep(20)
                }
                intent = next
            }
        }

        /** The texts [activity] shows once [shown] holds for them (or after [timeoutMillis]). */
        @JvmStatic
        fun textsWhen(activity: ComponentActivity, timeoutMillis: Long = 10_000, shown: (List<String>) -> Boolean): List<String> {
            val end = System.currentTimeMillis() + timeoutMillis
            var texts = screenTexts(activity)
            while (!shown(texts) && System.currentTimeMillis() < end) {
                settle(200)
                texts = screenTexts(activity)
            }
            return texts
        }

        /** Keeps [flow] subscribed in [scope] (its stateIn starts on a subscriber) until it holds a value that passes [done]. */
        @JvmStatic
        fun <T> await(scope: CoroutineScope, flow: StateFlow<T>, done: (T) -> Boolean): T {
            val job = scope.launch { flow.collect {} }
            val deadline = System.currentTimeMillis() + 10_000
            try {
                while (!done(flow.value)) {
                    shadowOf(Looper.getMainLooper()).idle()
                    check(System.currentTimeMillis() < deadline) { "still ${flow.value}" }
                    Thread.sleep(5)
                }
                return flow.value
            } finally {
                job.cancel()
            }
        }

        /** Runs the main looper (and the background work it waits for) for about [millis] ms. */
        @JvmStatic
        fun settle(millis: Long) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }

        /** The texts the screen shows (Compose semantics and text views), in order. */
        @JvmStatic
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun screenTexts(activity: ComponentActivity): List<String> {
            val texts = ArrayList<String>()
            fun walk(view: View) {
                if (view is ViewRootForTest) {
                    // A device lays the screen out again as it draws; Robolectric draws nothing.
                    view.measureAndLayoutForTest()
                    for (node in flatten(view.semanticsOwner.unmergedRootSemanticsNode)) {
                        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
                        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts.add("[$it]") }
                    }
                }
                if (view is android.widget.TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
            return texts
        }

        /**
         * Clicks what the screen shows as [text] (the clickable node whose merged texts hold it),
         * the first one after the text [after] when that is given.
         */
        @JvmStatic
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun click(activity: ComponentActivity, text: String, after: String? = null) {
            fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            fun composeRoots(view: View): List<ViewRootForTest> =
                (if (view is ViewRootForTest) listOf(view) else emptyList()) +
                    (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())
            var nodes = composeRoots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); flatten(it.semanticsOwner.rootSemanticsNode) }
            if (after != null) nodes = nodes.dropWhile { after !in texts(it) }.drop(1)
            val node = nodes.firstOrNull { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
                ?: error("nothing clickable shows \"$text\"")
            node.config[SemanticsActions.OnClick].action!!.invoke()
            settle(500)
        }

        /** [node] and every node below it, in order. */
        private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

        private fun writePng(activity: ComponentActivity, file: File) {
            val view = activity.window.decorView
            val width = if (view.width > 0) view.width else 1080
            val height = if (view.height > 0) view.height else 1920
            if (view.width == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, width, height)
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
