/*
 * Generic over the dialog type, so the click hands back the dialog itself, fully typed.
 */
package za.co.immedia.alchemy.models.listeners;

public interface OnDialogButtonClickListener<T> {
    void onClick(T dialog);
}
