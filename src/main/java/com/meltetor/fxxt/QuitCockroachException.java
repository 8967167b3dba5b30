/*
 * An unchecked exception that carries only a message and is visible within this package.
 */
package com.meltetor.fxxt;

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }
}
