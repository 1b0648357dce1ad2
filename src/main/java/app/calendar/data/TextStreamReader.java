package app.calendar.data;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import text.TextTransformer;

public final class TextStreamReader {
    public static final String readTextTransformed(TextStreamReader repositoryImpl, String key, InputStream stream) throws Exception {
        StringBuilder out = new StringBuilder();
        BufferedReader buffered = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        try {
            String line;
            // readLine strips line breaks, so "a\nb" reaches the transform as "ab".
            while ((line = buffered.readLine()) != null) {
                out.append(line);
            }
        }
        catch (Throwable error) {
            try { throw error; }
            finally { Bg.a_2.k(buffered, error); }
        }
        // buffered goes to Bg.a_2.k on both paths: with the thrown error on failure and with null
        // otherwise.
        Bg.a_2.k(buffered, null);
        String text = out.toString();
        zg.l_2.e(text, "toString(...)");
        return TextTransformer.transform(key, text);
    }
}
