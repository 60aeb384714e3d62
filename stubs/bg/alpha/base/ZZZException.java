/*
 * Stand-in for the ZCP store's exception: the real bg.alpha.base library can't be had, so this small
 * working replacement takes its place (see README).
 */
package bg.alpha.base;

/**
 * Thrown by ZCP when a call can't be carried out.
 */
public class ZZZException extends Exception {

    public ZZZException(String message) {
        super(message);
    }
}
