package system;

import java.util.List;

/**
 *  アルゴリズム基底クラス
 *  指示：この抽象アルゴリズムクラスを継承し、getCommandsメソッドを実装して下さい。
 */
public abstract class AbstractPlayer {

    /**
     * アルゴリズムの名前
     */
    private String playerName;

    /**
     * 盤面情報
     */
    private GameInfo gameInfo;

    /**
     * コンストラクタ
     * @param playerName アルゴリズムの名前
     */
    public AbstractPlayer(String playerName){
        // Stored as given; null is not rejected.
        this.playerName = playerName;
    }

    /**
     * アルゴリズムの名前取得
     * @return アルゴリズムの名前
     */
    public String getPlayerName() {
        return playerName;
    }

    /**
     * 公開メソッド指示
     * | このメソッドはあなたのアルゴリズムの中核を担うインターフェイスとなります |
     *・１ゲーム1ターンごとに呼ばれます。
     *・盤面情報が、getBoard,getResource,getHand,getTip,getTurn,getEnemy,getEnemyTurnInfo,getEnemyEnteringTurnInfo
     *  で取得できます。（各取得先の詳細については各ソースコードのコメントを参考に）
     *・都度、各城への敵出現タイミングに応じてメソッドの結果が変化します
     *  （あらかじめすべて決め打つメソッドを作成しても意味がありません）
     * @return システムの内容としてあなたからの出力するデータ（様々な内容のコマンド）
     *        コマンドの詳細はCommandクラスのコメントを参考に
     *        ※何もしなければ空リストを返します
     */
    public abstract List<Command> getCommands();

	/**
	 * 盤面情報セッター
	 * | このメソッドはシステム側が情報を後出しするためにのみ使います |
	 * @param gameInfo 盤面情報
	 */
    protected void setGameInfo (GameInfo gameInfo){
		// Protected also gives the system package access. gameInfo stays null until this is first
		// called, so getGameInfo returns null before then.
		this.gameInfo = gameInfo;
	}

    /**
     * 盤面情報ゲッター
     * | このメソッドはシステム側が情報を後出しするためにのみ使います |
     * @return 盤面情報
     */
    protected GameInfo getGameInfo (){
		// Returns the same object that was last set, not a copy.
		return gameInfo;
	}

}
