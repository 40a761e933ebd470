/*
 * Static helpers for loading the two glyph and painting atlases from XML assets and for choosing a
 * variant factory. The factory list is searched in order, and the first factory whose supports()
 * accepts a LayerConfig creates the spec or the variant. The remaining helpers list base and
 * pattern names and check that a set of NameSet groups covers the pattern names exactly.
 */
package app.puzzle;

import app.map.BoardSource;
import app.map.GameTasks;
import app.map.LayerConfig;
import app.map.NameSet;
import debug.Assertions;
import game.variant.puzzle.InteriorVariantFactory;
import engine.RendererFactory;
import puzzle.MorelessVariantFactory;
import atlas.PaintingAtlas;
import s4.GlyphAtlas;
import java.util.ArrayList;
import java.util.HashSet;
import variant.VariantBase;
import variant.VariantFactory;
import variant.VariantSpec;

public class PatternRegistry {

	/**
	 * Reads "atlas_painting.xml" through assets and builds a new atlas on each call.
	 */
	public static PaintingAtlas loadPaintingAtlas(BoardSource assets) {
		PaintingAtlas paintingPalette = new PaintingAtlas();
		{
			String fileName = "atlas_painting.xml";
			String xml = assets.readAsset(fileName);
			paintingPalette.load(xml);
		}
		return paintingPalette;
	}

	public static GlyphAtlas loadAlphabetAtlas(BoardSource assets) {
		GlyphAtlas alphabetPalette = new GlyphAtlas();
		{
			String fileName = "atlas_alphabet.xml";
			String xml = assets.readAsset(fileName);
			alphabetPalette.load(xml);
		}
		return alphabetPalette;
	}

	/**
	 * The first factory in listFactories order that supports the source wins, so list order
	 * decides between overlapping factories. Returns null when none matches.
	 */
	public static VariantBase createFactory(VariantSpec spec, GameTasks tasks, BoardSource assets) {
		LayerConfig source = spec.getSource();
		for (VariantFactory factory : listFactories()) {
			if (!factory.supports(source)) {
				continue;
			}
			return factory.createVariant(spec, tasks, assets);
		}
		return null;
	}

	/**
	 * Uses the same search as createFactory but builds a spec instead. Returns null when no
	 * factory supports the source.
	 */
	public static VariantSpec findFactoryFor(LayerConfig source) {
		for (VariantFactory factory : listFactories()) {
			if (!factory.supports(source)) {
				continue;
			}
			return factory.createSpec(source);
		}
		return null;

	}

	/**
	 * Each pattern name from listPatternNames is a shape prefix followed by one of these four base
	 * names.
	 */
	public static ArrayList<String> listBaseNames() {
		ArrayList<String> baseNames = new ArrayList<>();
		baseNames.add("standard_complete");
		baseNames.add("diagonal_complete");
		baseNames.add("interior_complete");
		baseNames.add("standard_moreless");
		return baseNames;
	}

	/**
	 * Fresh instances are made on each call; the order here is the lookup order.
	 */
	public static ArrayList<VariantFactory> listFactories() {
		ArrayList<VariantFactory> factories = new ArrayList<>();
		factories.add(new RendererFactory());
		factories.add(new game.variant.board.DiagonalVariantFactory());
		factories.add(new InteriorVariantFactory());
		factories.add(new MorelessVariantFactory());
		return factories;
	}

	/**
	 * Returns 22 names; "carpet" appears only with the two standard bases.
	 */
	public static ArrayList<String> listPatternNames() {
		ArrayList<String> allNames = new ArrayList<>();
		{
			allNames.add("single_standard_complete");
			allNames.add("double_standard_complete");
			allNames.add("triple_standard_complete");
			allNames.add("zigzag_standard_complete");
			allNames.add("flower_standard_complete");
			allNames.add("carpet_standard_complete");

			allNames.add("single_standard_moreless");
			allNames.add("double_standard_moreless");
			allNames.add("triple_standard_moreless");
			allNames.add("zigzag_standard_moreless");
			allNames.add("flower_standard_moreless");
			allNames.add("carpet_standard_moreless");

			allNames.add("single_diagonal_complete");
			allNames.add("double_diagonal_complete");
			allNames.add("triple_diagonal_complete");
			allNames.add("zigzag_diagonal_complete");
			allNames.add("flower_diagonal_complete");

			allNames.add("single_interior_complete");
			allNames.add("double_interior_complete");
			allNames.add("triple_interior_complete");
			allNames.add("zigzag_interior_complete");
			allNames.add("flower_interior_complete");
		}
		return allNames;
	}

	/**
	 * Fails if two sets share a name or a member, if allNames repeats a name, or if the set
	 * members and allNames differ in either direction. For example, a name in allNames that
	 * belongs to no set fails the first membership loop.
	 */
	public static void verifyNameSets(ArrayList<String> allNames, ArrayList<NameSet> nameSets) {
		HashSet<String> members = new HashSet<>();
		{
			HashSet<String> setNames = new HashSet<>();
			for (NameSet nameSet : nameSets) {
				if (setNames.contains(nameSet.name)) {
					Assertions.fail();
				}
				setNames.add(nameSet.name);
				for (String name : nameSet.names) {
					if (members.contains(name)) {
						Assertions.fail();
					}
					members.add(name);
				}
			}
		}
		{
			HashSet<String> names = new HashSet<>();
			for (String name : allNames) {
				if (names.contains(name)) {
					Assertions.fail();
				}
				names.add(name);
			}
			for (String name : names) {
				if (!members.contains(name)) {
					Assertions.fail();
				}
			}
			for (String name : members) {
				if (!names.contains(name)) {
					Assertions.fail();
				}
			}
		}

	}

}
