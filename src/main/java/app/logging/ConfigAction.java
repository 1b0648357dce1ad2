/*
 * Applies one configuration element to a Q3.h_2 context, with the behaviour fixed by the kind
 * given at construction. Method i works from an element name and its attributes, j from body text,
 * and k from a name alone; j acts only for kind 0, and k does nothing for any kind. The context
 * carries the state the kinds share: an object stack in d, named objects in e, a string map in f
 * and a z3.c_2 in b. The inherited this.b is used for the pattern registry and the context name.
 * The static loadProperties serves the property kind and routes each loaded pair by the result of
 * j_2.g.
 */
package app.logging;

import Z.Z_2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.helpers.AttributesImpl;

import y.j_2;

// Joran action whose handling depends on kind: 0 sets the context name from the body,
// 1 sets a logger level, 2 resolves an appender reference, 3 registers a conversion rule,
// 4 does nothing, 5 adds a parsing rule, 6 sets a parameter, any other kind defines properties.
public final class ConfigAction
extends O3.b_2 {
    /**
     * Set once by the constructor and read by every switch below; any value outside 0 to 6 takes
     * the property branch in i.
     */
    public final int kind;

    public ConfigAction(int kind) {
        this.kind = kind;
    }

    private final void onStartElement(Q3.h_2 context, String name, AttributesImpl attributes) {
    }

    private final void onEndElement(Q3.h_2 context, String name, AttributesImpl attributes) {
    }

    private final void onBeginText(Q3.h_2 context, String name) {
    }

    private final void onEndText(Q3.h_2 context, String name) {
    }

    private final void onAppender(Q3.h_2 context, String name) {
    }

    private final void onLogger(Q3.h_2 context, String name) {
    }

    private final void onRoot(Q3.h_2 context, String name) {
    }

    private final void onConverter(Q3.h_2 context, String name) {
    }

    private final void onNewRule(Q3.h_2 context, String name) {
    }

    private final void onParam(Q3.h_2 context, String name) {
    }

    /**
     * Reads every pair from the stream, then routes them all by j_2.g(scope). Result 2 passes each
     * pair to System.setProperty, 1 puts each into the d map of the holder's b, and 0 stores
     * trimmed values in context.f. Any other result drops them.
     */
    public static void loadProperties(Q3.h_2 context, InputStream stream, int scope) throws IOException {
        Properties properties = new Properties();
        // The finally closes the stream even when load throws; that IOException still reaches the
        // caller, and nothing is routed.
        try {
            properties.load(stream);
        } finally {
            stream.close();
        }
        switch (j_2.g(scope)) {
            default: {
                return;
            }
            case 2: {
                Iterator iterator = properties.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    String value = properties.getProperty(key);
                    // A SecurityException is reported for that key alone and the loop continues,
                    // so one refused key does not stop the rest.
                    try {
                        System.setProperty(key, value);
                    }
                    catch (SecurityException securityException) {
                        context.b("Failed to set system property [" + key + "]", securityException);
                    }
                }
                return;
            }
            case 1: {
                // The holder is built from context.b, and each key lands in holder.b.d; a key
                // already there has its value replaced.
                T3.b_2 holder = new W3.a_2(context.b);
                Iterator iterator = properties.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    z3.c_2 loggerContext = holder.b;
                    String value = properties.getProperty(key);
                    loggerContext.d.put(key, value);
                    new HashMap<>(loggerContext.d);
                }
                return;
            }
            case 0: 
        }
        Iterator iterator = properties.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            String value = properties.getProperty(key);
            // Properties.getProperty returns null when the stored value is not a String, so such
            // entries are skipped instead of being trimmed.
            if (key == null || value == null) continue;
            String trimmed = value.trim();
            context.f.put(key, trimmed);
        }
    }

    @Override
    public final void i(Q3.h_2 context, String elementName, AttributesImpl attributes) {
        switch (this.kind) {
            // Kind 0 acts only on body text in j, so i returns at once for it.
            case 0: {
                return;
            }
            case 1: {
                // The level is applied only to a z3.b_2 on top of context.d; any other object
                // there gets the message and no change.
                Object top = context.d.peek();
                if (!(top instanceof z3.b_2)) {
                    c("For element <level>, could not find a logger at the top of execution stack.");
                    return;
                }
                z3.b_2 logger = (z3.b_2)top;
                String loggerName = logger.a;
                String levelText = context.l(attributes.getValue("value"));
                // INHERITED or NULL, in any letter case, passes null to t; any other text goes
                // through z3.a_2.a. For example, value "debug" reaches z3.a_2.a("debug"), while
                // "Null" passes null.
                logger.t(!"INHERITED".equalsIgnoreCase(levelText) && !"NULL".equalsIgnoreCase(levelText) ? z3.a_2.a(levelText) : null);
                f(loggerName + " level set to " + logger.b);
                return;
            }
            case 2: {
                String message;
                // Every path of this kind ends in a single call to c; only the message differs,
                // depending on which check decided it.
                if (!(context.d.peek() instanceof z3.b_2)) {
                    message = "Could not find an AppenderAttachable at the top of execution stack. Near [" + elementName + "] line " + O3.b_2.l(context);
                } else {
                    String ref = context.l(attributes.getValue("ref"));
                    if (android.support.v4.media.session.a_2.z(ref)) {
                        message = "Missing appender ref attribute in <appender-ref> tag.";
                    } else {
                        // context.e must hold a HashMap under APPENDER_BAG; without that entry,
                        // get is called on null and throws NullPointerException.
                        Z_2.x(((HashMap)context.e.get("APPENDER_BAG")).get(ref));
                        c("Could not find an appender named [" + ref + "]. Did you define it below instead of above in the configuration file?");
                        message = "See http://logback.qos.ch/codes.html#appender_order for more details.";
                    }
                }
                c(message);
                return;
            }
            case 3: {
                String conversionWord = attributes.getValue("conversionWord");
                String converterClass = attributes.getValue("converterClass");
                String message;
                // A conversion word flagged by a_2.z is reported through c below. A flagged
                // converter class is reported through context.c and returns early.
                if (android.support.v4.media.session.a_2.z(conversionWord)) {
                    message = "No 'conversionWord' attribute in <conversionRule>";
                } else {
                    if (android.support.v4.media.session.a_2.z(converterClass)) {
                        context.c("No 'converterClass' attribute in <conversionRule>");
                        return;
                    }
                    message = "Could not add conversion rule to PatternLayout.";
                    try {
                        // The registry is kept in this.b.e, and on first use it is created and
                        // stored under the same key, so later rules share it. A repeated
                        // conversion word replaces the class recorded before. Any exception here
                        // falls through to the generic message.
                        Map map = (Map)this.b.e.get("PATTERN_RULE_REGISTRY");
                        if (map == null) {
                            map = new HashMap<>();
                            this.b.f(map, "PATTERN_RULE_REGISTRY");
                        }
                        f("registering conversion word " + conversionWord + " with class [" + converterClass + "]");
                        map.put(conversionWord, converterClass);
                        return;
                    }
                    catch (Exception exception) {
                        // reported below
                    }
                }
                c(message);
                return;
            }
            case 4: {
                // Kind 4 leaves i without acting on any attributes.
                break;
            }
            case 5: {
                String pattern = attributes.getValue("pattern");
                String actionClass = attributes.getValue("actionClass");
                String message;
                if (android.support.v4.media.session.a_2.z(pattern)) {
                    message = "No 'pattern' attribute in <newRule>";
                } else {
                    if (!android.support.v4.media.session.a_2.z(actionClass)) {
                        try {
                            f("About to add new Joran parsing rule [" + pattern + "," + actionClass + "].");
                            // If the action class cannot be built as an O3.b_2, the error goes to
                            // ruleStore.b and action stays null. No rule is added, and the outer
                            // catch is not reached.
                            B3.a_2 ruleStore = context.g.a;
                            Q3.f_2 selector = new Q3.f_2(pattern);
                            O3.b_2 action;
                            try {
                                action = (O3.b_2)android.support.v4.media.session.a_2.y(actionClass, O3.b_2.class, ruleStore.b);
                            }
                            catch (Exception exception) {
                                ruleStore.b("Could not instantiate class [" + actionClass + "]", exception);
                                action = null;
                            }
                            if (action != null) {
                                ruleStore.i(selector, action);
                            }
                            // The break skips the c call below, so both a successful add and a
                            // logged instantiation failure produce no missing-attribute message.
                            break;
                        }
                        catch (Exception exception) {
                            c("Could not add new Joran parsing rule [" + pattern + "," + actionClass + "]");
                            break;
                        }
                    }
                    message = "No 'actionClass' attribute in <newRule>";
                }
                c(message);
                break;
            }
            case 6: {
                String name = attributes.getValue("name");
                String value = attributes.getValue("value");
                String message;
                // Here name and value are checked only against null, so an empty value is trimmed
                // and passed on.
                if (name == null) {
                    message = "No name attribute in <param> element";
                } else {
                    if (value != null) {
                        String trimmed = value.trim();
                        Object top = context.d.peek();
                        // The setter wraps whatever object is on top of context.d. Both the name
                        // and the trimmed value pass through context.l before t is called.
                        R3.d_2 beanSetter = new R3.d_2(top);
                        beanSetter.d(this.b);
                        String substituted = context.l(trimmed);
                        beanSetter.t(context.l(name), substituted);
                        return;
                    }
                    message = "No value attribute in <param> element";
                }
                c(message);
                return;
            }
            default: {
                // The old element name adds only a notice through h; after that it is handled the
                // same way as a property element.
                if ("substitutionProperty".equals(elementName)) {
                    h("[substitutionProperty] element has been deprecated. Please use the [property] element instead.");
                }
                String name = attributes.getValue("name");
                String value = attributes.getValue("value");
                // The scope comes from S3.a_2.Z applied to the raw scope attribute. It is used
                // both by the name-value branch below and by loadProperties.
                int scope = S3.a_2.Z(attributes.getValue("scope"));
                String file = attributes.getValue("file");
                String nameForFile = attributes.getValue("name");
                String valueForFile = attributes.getValue("value");
                String resourceForFile = attributes.getValue("resource");
                String path;
                IOException error;
                StringBuilder builder;
                // Three layouts are tried in order: file alone, then resource alone, then name
                // with value. The file branch in the else below is taken only when a_2.z is false
                // for file and true for name, value and resource.
                if (android.support.v4.media.session.a_2.z(file)
                        || !android.support.v4.media.session.a_2.z(nameForFile)
                        || !android.support.v4.media.session.a_2.z(valueForFile)
                        || !android.support.v4.media.session.a_2.z(resourceForFile)) {
                    String fileForResource = attributes.getValue("file");
                    String nameForResource = attributes.getValue("name");
                    String valueForResource = attributes.getValue("value");
                    // The code after this block reads the resource only when a_2.z is false for
                    // resource and true for name, value and file.
                    if (android.support.v4.media.session.a_2.z(attributes.getValue("resource"))
                            || !android.support.v4.media.session.a_2.z(nameForResource)
                            || !android.support.v4.media.session.a_2.z(valueForResource)
                            || !android.support.v4.media.session.a_2.z(fileForResource)) {
                        String fileForPair = attributes.getValue("file");
                        String nameForPair = attributes.getValue("name");
                        String valueForPair = attributes.getValue("value");
                        String resourceForPair = attributes.getValue("resource");
                        // This branch needs name and value without file or resource. Any other
                        // mix, for example file together with name, reaches the message below.
                        if (!android.support.v4.media.session.a_2.z(nameForPair)
                                && !android.support.v4.media.session.a_2.z(valueForPair)
                                && android.support.v4.media.session.a_2.z(fileForPair)
                                && android.support.v4.media.session.a_2.z(resourceForPair)) {
                            // Turn \n, \r, \t and \f into their characters; other escaped characters are kept
                            int length = value.length();
                            StringBuilder unescaped = new StringBuilder(length);
                            int index = 0;
                            while (index < length) {
                                int next = index + 1;
                                char ch = value.charAt(index);
                                // Each backslash uses up two characters and is itself dropped:
                                // backslash-t in "a\tb" gives a, tab, b, while "\q" gives just q.
                                // A backslash as the last character makes charAt(next) throw
                                // StringIndexOutOfBoundsException.
                                if (ch == '\\') {
                                    index += 2;
                                    ch = value.charAt(next);
                                    if (ch == 'n') {
                                        ch = '\n';
                                    } else if (ch == 'r') {
                                        ch = '\r';
                                    } else if (ch == 't') {
                                        ch = '\t';
                                    } else if (ch == 'f') {
                                        ch = '\f';
                                    }
                                } else {
                                    index = next;
                                }
                                unescaped.append(ch);
                            }
                            // Unescaping runs before trimming and context.l, so an escaped tab at
                            // either end is trimmed away.
                            String substituted = context.l(unescaped.toString().trim());
                            // Routes this single pair with the same three results loadProperties
                            // uses; any other result stores nothing.
                            switch (j_2.g(scope)) {
                                default: {
                                    return;
                                }
                                case 2: {
                                    try {
                                        System.setProperty(name, substituted);
                                    }
                                    catch (SecurityException securityException) {
                                        context.b("Failed to set system property [" + name + "]", securityException);
                                    }
                                    return;
                                }
                                case 1: {
                                    z3.c_2 loggerContext = context.b;
                                    loggerContext.d.put(name, substituted);
                                    new HashMap<>(loggerContext.d);
                                    return;
                                }
                                case 0: 
                            }
                            // The null checks follow loadProperties, and the value is trimmed once
                            // more before it is stored in context.f.
                            if (name != null && substituted != null) {
                                String trimmed = substituted.trim();
                                context.f.put(name, trimmed);
                            }
                            return;
                        }
                        // Reached for any attribute mix that fits none of the three layouts.
                        c("In <property> element, either the \"file\" attribute alone, or the \"resource\" element alone, or both the \"name\" and \"value\" attributes must be set.");
                        return;
                    }
                    path = context.l(attributes.getValue("resource"));
                    boolean loaderFlag = W3.f_2.a;
                    ClassLoader classLoader = W3.f_2.class.getClassLoader();
                    // When getClassLoader gives null, the system class loader is used instead, so
                    // getResource always has a loader to search.
                    ClassLoader loader = classLoader == null ? ClassLoader.getSystemClassLoader() : classLoader;
                    URL url = null;
                    try {
                        // Any Throwable from getResource leaves url null, which is then reported
                        // as a missing resource.
                        url = loader.getResource(path);
                    }
                    catch (Throwable throwable) {
                        // treated as a missing resource
                    }
                    if (url == null) {
                        c("Could not find resource [" + path + "].");
                        return;
                    }
                    try {
                        // loadProperties closes the opened stream itself. An IOException from
                        // opening or reading leads to the read message below.
                        loadProperties(context, FirebasePerfUrlConnection.openStream(url), scope);
                        return;
                    }
                    catch (IOException iOException) {
                        error = iOException;
                        builder = new StringBuilder("Could not read resource file [");
                    }
                } else {
                    path = context.l(attributes.getValue("file"));
                    try {
                        // FileInputStream is opened before loadProperties runs, so a missing file
                        // throws FileNotFoundException here and no properties are loaded.
                        loadProperties(context, new FileInputStream(path), scope);
                        return;
                    }
                    catch (FileNotFoundException fileNotFoundException) {
                        error = fileNotFoundException;
                        builder = new StringBuilder("Could not find properties file [");
                    }
                    catch (IOException iOException) {
                        error = iOException;
                        builder = new StringBuilder("Could not read properties file [");
                    }
                }
                // Both failure paths meet here. For a missing file a.properties the text becomes
                // "Could not find properties file [a.properties].", and the exception is passed to
                // b.
                b(builder.append(path).append("].").toString(), error);
                return;
            }
        }
    }

    @Override
    public void j(Q3.h_2 context, String body) {
        // Only kind 0 uses the body; every other kind returns without reading it.
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
        String contextName = context.l(body);
        f("Setting logger context name as [" + contextName + "]");
        try {
            // If h throws IllegalStateException, the message quotes this.b.b as read after the
            // failed call.
            this.b.h(contextName);
            return;
        }
        catch (IllegalStateException illegalStateException) {
            b("Failed to rename context [" + this.b.b + "] as [" + contextName + "]", illegalStateException);
            return;
        }
    }

    @Override
    public final void k(Q3.h_2 context, String name) {
        // Every kind, 0 included, leaves this method without doing anything; case 0 just falls
        // through to the end.
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }
}
