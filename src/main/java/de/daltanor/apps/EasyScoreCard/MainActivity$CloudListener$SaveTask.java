package de.daltanor.apps.EasyScoreCard;

import java.io.File;

/**
 * A cloud transfer's first step: holds its button listener, the name and password typed, and the
 * file a download fills, which the listeners of its second step read.
 */
public abstract class MainActivity$CloudListener$SaveTask<T> implements q3.e_2<T> {
    public final MainActivity$CloudListener this$1;
    public final String val$b;
    public final String val$c;
    public final File val$d;

    public MainActivity$CloudListener$SaveTask(MainActivity$CloudListener listener, String name,
            String password, File file) {
        this$1 = listener;
        val$b = name;
        val$c = password;
        val$d = file;
    }
}
