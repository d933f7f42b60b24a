package za.co.immedia.alchemy.interactors;

import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Makes the chat groups' calls through the NetworkManager.
 */
public class ChatGroupsInteractorImpl implements ChatGroupsInteractor {

    private final NetworkManager mNetworkManager;

    public ChatGroupsInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }
}
