package za.co.immedia.alchemy.interactors.interfaces;

/**
 * The chat groups' calls, made through the NetworkManager it is built with.
 */
public interface ChatGroupsInteractor {
}
