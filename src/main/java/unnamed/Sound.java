package unnamed;

import javax.microedition.media.Player;

/**
 * A sound loaded by the host
 */
public class Sound extends Component {
	public Player player;

	public Sound(Player player) {
		this.player = player;
	}
}
