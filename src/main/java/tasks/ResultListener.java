/*
 * Combines the success and failure callbacks so that one object can receive either outcome.
 */
package tasks;

interface ResultListener extends OnSuccessListener<Object>, OnFailureListener {
}
