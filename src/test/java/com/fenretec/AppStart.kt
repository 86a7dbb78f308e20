package com.fenretec

import android.graphics.Bitmap
import android.graphics.Canvas
import com.fenretec.ui.main.view.activity.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): launches MainActivity as the launcher does, waits for its first
 * screen, prints the texts it shows and writes target/screenshot.png. Run with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart : AppHost() {

    @Test
    fun start() {
        setUpHost()
        // Set after setUpHost cleared the property, so start.inbox takes effect.
        System.getProperty("start.inbox")?.let { System.setProperty("sms.inbox.file", it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2000)
        val root = activity.window.decorView
        println("== screen: ${activity.supportFragmentManager.fragments.lastOrNull()?.javaClass?.simpleName ?: activity.javaClass.simpleName}")
        shownTexts(root).forEach { println("  $it") }
        // Sized from the decor view, which follows the qualifiers: 360×720 dp at xhdpi (2×) is
        // 720×1440 px. A zero size makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/screenshot.png")
    }
}
