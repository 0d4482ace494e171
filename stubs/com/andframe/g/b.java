// Stands in for AndFrame's class com.andframe.g.b (an exception whose message is shown to the user), written from the app's calls.
package com.andframe.g;

public class b extends Exception {

    public b(String message) {
        super(message);
    }
}
