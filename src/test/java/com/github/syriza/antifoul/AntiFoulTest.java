/*
 * Drives the plugin end to end through the stub Server.main, feeding it scripted console lines and
 * checking the printed output. The TemporaryFolder rule gives each test a fresh root, which
 * becomes the plugins directory, so every test starts with no config file. One test may call run
 * more than once, and the later run reads whatever config the folder holds at that point.
 */
package com.github.syriza.antifoul;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntiFoulTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each line of lines has the form 'player text'. The method returns everything Server.main
	 * printed, including messages tagged '[to player]'.
	 */
	private String run(String lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(new String[] { folder.getRoot().getPath() });
		System.setOut(console);
		return out.toString();
	}

	@Test
	public void firstStartWritesDefaultsAndListsWords() throws Exception {
		assertTrue(run("amy /bannedwords\n").contains("[to amy] \u00a7e[darn, heck]"));
	}

	@Test
	public void greetsBleepsWarnsAndCancels() throws Exception {
		// cal's 'HECK' is still bleeped, so matching ignores case, and dan's line must never reach
		// chat.
		String out = run("bob oh darn\ncal HECK\ndan Darn\n");
		assertTrue(out.contains("[to bob] \u00a76[AntiFoul] \u00a7eBe nice") && out.contains("[to dan] \u00a76[AntiFoul] \u00a7eNo swearing"));
		assertTrue(out.contains("<bob> oh ****\n") && out.contains("<cal> ****\n") && !out.contains("<dan>"));
	}

	@Test
	public void kicksRepeatOffendersAndAnnouncesIfSet() throws Exception {
		String out = run("eve darn\neve heck\n");
		assertTrue(out.contains("eve was kicked: Foul language.") && out.contains("Player 'eve' was kicked"));
		Files.write(folder.getRoot().toPath().resolve("AntiFoul/config.yml"),
				"words: [darn]\nbleepWord: '*'\nkickSecondTime: true\nannounceKicked: false\n".getBytes());
		out = run("fay darn\nfay darn\n");
		assertTrue(out.contains("fay was kicked") && !out.contains("Player 'fay'"));
	}
}
