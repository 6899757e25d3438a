/* Stand-in for the tasks OnSuccessListener under its plain name: onSuccess is its b. */
package tasks;

public interface SuccessListener extends q3.e_2<Object> {
    void onSuccess(Object result);

    @Override
    default void b(Object result) {
        onSuccess(result);
    }
}
