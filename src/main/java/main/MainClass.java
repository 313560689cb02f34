/*
 * Starts the game by building a SamplePlayerLv2, passing it to TowerDefense and calling startGame;
 * swapping the player means changing the object passed to TowerDefense.
 */
package main;

import SamplePlayer.BestPlayer;
import SamplePlayer.RandomPlayer;
import SamplePlayer.SamplePlayer_2;

import sample.SamplePlayerLv2;

import system.AbstractPlayer;
import system.TowerDefense;

/**
 * エントリークラス
 *
 */
public class MainClass {

	/**
	 * エントリポイント
	 * @param args 引数
	 */
	public static void main(String[] args) {

		new RandomPlayer("ランダム");
		new SamplePlayer_2("サンプル");
		new BestPlayer("ベスト");

		//アルゴリズム初期化：ここにアルゴリズムクラスを指定する
		AbstractPlayer sampleL2 = new SamplePlayerLv2("サンプルLv.2");

		//ゲーム開始
		TowerDefense system = new TowerDefense(sampleL2);
		system.startGame();

	}

}
