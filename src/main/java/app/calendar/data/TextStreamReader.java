/*
 * Reads a whole UTF-8 stream as text and passes it, together with a key, to
 * TextTransformer.transform. Lines are joined with their line breaks dropped, so "a\nb" becomes
 * "ab" before the transform.
 */
package app.calendar.data;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import text.TextTransformer;

public final class TextStreamReader {
    /**
     * The first parameter is never read. The stream is closed through the reader whether the read
     * succeeds or fails.
     */
    public static final String readTextTransformed(TextStreamReader repositoryImpl, String key, InputStream stream) throws Exception {
        StringBuilder out = new StringBuilder();
        BufferedReader buffered = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        try {
            String line;
            // readLine treats \n, \r\n and a lone \r each as a break, and none of them reaches the
            // joined text.
            while ((line = buffered.readLine()) != null) {
                out.append(line);
            }
        }
        catch (Throwable error) {
            try { throw error; }
            finally { CloseableKt.closeFinally(buffered, error); }
        }
        // buffered goes to CloseableKt.closeFinally on both paths: with the thrown error on failure
        // and with null otherwise.
        CloseableKt.closeFinally(buffered, null);
        String text = out.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        // An empty stream reaches the transform as an empty string.
        return TextTransformer.transform(key, text);
    }
}
