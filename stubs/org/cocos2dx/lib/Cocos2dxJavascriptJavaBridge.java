// Stand-in for the cocos2d-x engine's Java-to-JS bridge (org.cocos2dx.lib, native engine, not served by a registry).
// No script engine runs here: every script handed to evalString is recorded in order, so a run or a test can read
// what the project answered the game.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> evaluated = new ArrayList<String>();

    public static void evalString(String script) {
        synchronized (evaluated) {
            evaluated.add(script);
        }
    }

    /** The scripts handed to evalString so far, oldest first. */
    public static List<String> getEvaluatedScripts() {
        synchronized (evaluated) {
            return new ArrayList<String>(evaluated);
        }
    }

    /** Forgets the recorded scripts. */
    public static void clearEvaluatedScripts() {
        synchronized (evaluated) {
            evaluated.clear();
        }
    }
}
