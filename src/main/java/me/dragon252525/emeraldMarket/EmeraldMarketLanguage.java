/*
 * Holds every chat message the market plugin shows, as public string fields that callers read
 * directly. The lang_DE, lang_EN, lang_FR and lang_RU methods fill them with fixed text, and
 * lang_customizable fills them from language.yml. It does so through loadLanguage, which first
 * writes the English text into that file as defaults and saves it. msg sends a message to a
 * player, prefixed by the plugin's prefix, after deConvert turns coded special characters back
 * into umlauts and ß. Nothing is loaded at construction, so one language method must run before
 * any field is read or passed to msg.
 */
package me.dragon252525.emeraldMarket;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Shared holder of the active language. Switching language means calling another lang_ method on
 * the same instance, which overwrites the fields in place. Every reader of the fields therefore
 * sees the new text at once, without being handed a new object.
 */
public class EmeraldMarketLanguage implements Listener {
	/**
	 * Plugin instance, used by msg to read the message prefix and by the constructor to build the
	 * config accessor.
	 */
	public EmeraldMarket em;
	/**
	 * Accessor for the language.yml file. lang_customizable reads from it, and loadLanguage writes
	 * defaults into it and saves it.
	 */
	public ConfigAccessor cfg;
	
	/**
	 * Only wires up the plugin reference and the language file accessor. No language is selected
	 * here, so every message field stays null until one of the lang_ methods runs.
	 */
	public EmeraldMarketLanguage(EmeraldMarket plugin) {
		em = plugin;
		// Binds the accessor to language.yml. The same file name is where loadLanguage saves
		// defaults and where lang_customizable reads them back.
		cfg = new ConfigAccessor(em, "language.yml");
	}

	/**
	 * Message texts for the active language, plus the two prefix parts and the shop, ATM and stock
	 * labels. Tokens such as {PLAYER2}, <buy>, <sell>, <amount>, <max> and <typeId> are left in
	 * place by this class; msg only replaces the special-character codes. Each field is null until
	 * a lang_ method assigns it. The names double as keys in language.yml, so renaming a field
	 * also means changing the key strings in loadLanguage and lang_customizable to keep the file
	 * in step.
	 */
	public String prefix_part1, prefix_part2, shop, ATM, stock, noEmeraldBlock, setOwner, isATM, createdATM, noDiamondBlock, isShop, createdShopPrivate, createdShop, noBooks, onlyNumbers, notOwnerShop, onlySurvival,addedItem1, addedItem2, isFullShop, removedItemShop, itemNotInShop, noBuyNoSell, onlySell, onlyBuy, cantBuy, notEnoughInStock, notEnoughEmeralds, invIsFull, boughtItemPrivate, boughtItem, notInInv, cantSell, toMuchInStock, notEnoughEmeraldsOnBank, notEnoughInInv, soldPrivate, sold, destroyedShop, destroyedBank, langChanged, noPermission, notAllowed, toBigBuy, toBigSell, toBigAmount, unknownID, actionSaved, help1, help2, help3, help4, help5, help6 ,help7 ,help8 ;
	
	/**
	 * Fixed German texts. Like the other fixed languages, this assigns the same field set and
	 * touches neither language.yml nor any config. Umlauts are written directly here; the
	 * %a%-style codes are only needed in the file, and deConvert leaves real umlauts unchanged.
	 */
	public void lang_DE() {
		prefix_part1 = "Emerald";
		prefix_part2 = "Market";
		shop = "Shop";
		ATM = "Bankomat";
		stock = "Lager";
		noEmeraldBlock = "Das ist kein EmeraldMarket-Shop!";
		setOwner = "{PLAYER2} ist nun der Owner dieses EmeraldMarket-Shops.";
		isATM = "Das ist schon ein EmeraldMarket-Bankomat.";
		createdATM = "EmeraldMarket-Bankomat erstellt.";
		noDiamondBlock = "Das ist kein DiamantBlock!";
		isShop = "Das ist schon ein EmeraldMarket-Shop.";
		createdShopPrivate = "Du hast einen eigenen EmeraldMarket-Shop erstellt. Dein Gewinn wird automatisch auf dein Konto eingezahlt. An dich verkaufte Items werden zu deinen Lagerbeständen hinzugefügt.";
		createdShop = "EmeraldMarket-Shop erstellt.";
		noBooks = "Sorry, du kannst keine Bücher verkaufen. Dazu wird EmeraldMarketLibrary benötigt.";
		onlyNumbers = "Du kannst nur Zahlen verwenden.";
		notOwnerShop = "Dieser EmeraldMarket-Shop gehört nicht dir!";
		onlySurvival = "Nö du, so läuft das hier nicht! Schön brav im SurvivalMode handeln.";
		addedItem1 = "Das Item wurde dem EmeraldMarket-Shop hinzugefügt.";
		addedItem2 = "Rechtsklicke den EmeraldMarket-Shop um das Lager zu öffnen und die Items die du verkaufen willst dort zu deponieren.";
		isFullShop = "Dieser EmeraldMarket-Shop ist voll.";
		removedItemShop = "Das Item wurde aus dem EmeraldMarket-Shop gelöscht.";
		itemNotInShop = "Dieser EmeraldMarket-Shop beherbergt dieses Item nicht.";
		noBuyNoSell = "Dieses Item kann man weder kaufen noch verkaufen.";
		onlySell = "Dieses Item kann man nur verkaufen.";
		onlyBuy = "Dieses Item kann man nur kaufen.";
		// The leading space is present in the same message in every language variant, so a new
		// translation should keep it.
		cantBuy = " Du kannst dieses Item nicht kaufen.";
		notEnoughInStock = "Im Lager von {PLAYER2} sind nicht genug Items.";
		notEnoughEmeralds = "Du hast nicht genug Smaragde auf dem Konto.";
		invIsFull = "Dein Inventar ist voll.";
		boughtItemPrivate = "Du hast das Item bei {PLAYER2} gekauft.";
		boughtItem = "Du hast das Item gekauft.";
		notInInv = "Du besitzt dieses Item nicht!";
		cantSell = " Du kannst dieses Item nicht verkaufen.";
		toMuchInStock = "Das Lager von diesem Shop ist voll.";
		notEnoughEmeraldsOnBank = "{PLAYER2} hat nicht genug Smaragde auf der Bank um dich zu bezahlen.";
		notEnoughInInv = "Du hast nicht genug Items in deinem Inventar.";
		soldPrivate = "Du hast das Item an {PLAYER2} verkauft.";
		sold = "Du hast das Item verkauft.";
		destroyedShop = "Der EmeraldMarket-Shop wurde zerstört.";
		destroyedBank = "Der EmeraldMarket-Bankomat wurde zerstört.";
		langChanged = "Die Sprache wurde zu Deutsch geändert.";
		noPermission = "Du hast nicht die Erlaubnis das zu tun!";
		notAllowed = "Du kannst dieses Item nicht kaufen/verkaufen!";
		toBigBuy = "<buy> kann höchstens <max> sein.";
		toBigSell = "<sell> kann höchstens <max> sein.";
		toBigAmount = "<amount> kann höchstens <max> sein.";
		unknownID = "<typeId> ist keine bekannte ID auf diesem Server.";
		actionSaved = "Die Aktion wurde gespeichert. Rechtsklicke nun einen Block.";
		help1 = "Erstelle einen privaten Shop.";
		help2 = "Erstelle einen Bankomat.";
		help3 = "Erstelle einen unendlichen Shop.";
		help4 = "Lade die Configs neu.";
		help5 = "Ändere die Sprache.";
		help6 = "Bestimme den Besitzer eines Shops.";
		help7 = "Füge ein Item zu einem Shop hinzu.";
		help8 = "Lösche ein Item aus einem Shop.";
	}

	/**
	 * Fixed English texts. Besides being a selectable language, this is the source of the
	 * defaults: loadLanguage calls it first and copies each field into language.yml. Changing a
	 * text here therefore also changes what gets written into a fresh or incomplete language file.
	 */
	public void lang_EN() {
		prefix_part1 = "Emerald";
		prefix_part2 = "Market";
		shop = "Shop";
		ATM = "ATM";
		stock = "Stock";
		noEmeraldBlock = "That's not an EmeraldMarket-Shop!";
		setOwner = "{PLAYER2} is now the owner of this EmeraldMarket-Shop.";
		isATM = "That's already an EmeraldMarket-ATM.";
		createdATM = "Created EmeraldMarket-ATM.";
		noDiamondBlock = "That's not a DiamondBlock!";
		isShop = "That's already an EmeraldMarket-Shop.";
		createdShopPrivate = "You have created your own EmeraldMarket-Shop. Your income is automatically deposited into your EmeraldBank-Account. Vended items will be added to your stock.";
		createdShop = "Created EmeraldMarket-Shop.";
		noBooks = "Sorry, you can't sell books. This requires EmeraldMarketLibrary.";
		onlyNumbers = "You can only use numbers.";
		notOwnerShop = "You're not the owner of this EmeraldMarket-Shop!";
		onlySurvival = "Nope this doesn't work! Be fair and trade in SurvivalMode.";
		addedItem1 = "The item was added to the EmeraldMarket shop.";
		addedItem2 = "Rightclick the EmeraldMarket-Shop to open the store and to deposit the items that you want to sell there.";
		isFullShop = "This EmeraldMarket-Shop is full.";
		removedItemShop = "The item was removed from the EmeraldMarket shop.";
		itemNotInShop = "This EmeraldMarket-Shop doesn't contain this item.";
		noBuyNoSell = "This item can't be bought or sold.";
		onlySell = "This item can only be sold.";
		onlyBuy = "This item can only be bought.";
		cantBuy = " You can't buy this item.";
		notEnoughInStock = "There are not enough items in the stock of {PLAYER2}.";
		notEnoughEmeralds = "You don't have enough emeralds in your EmeraldBank-Account.";
		invIsFull = "Your inventory is full.";
		boughtItemPrivate = "You've bought the item from {PLAYER2}.";
		boughtItem = "You've bought the item.";
		notInInv = "You don't have this item";
		cantSell = " You can not sell this item.";
		toMuchInStock = "The stock of this shop is full.";
		notEnoughEmeraldsOnBank = "{PLAYER2} has not enough emeralds in hes EmeraldBank-Account to pay you.";
		notEnoughInInv = "You don't have enough items in your inventory.";
		soldPrivate ="You've sold the item to {PLAYER2}.";
		sold = "You've sold the item.";
		destroyedShop = "The EmeraldMarket-Shop was destroyed.";
		destroyedBank = "The EmeraldMarket-ATM was destroyed.";
		langChanged = "The language was changed to English.";
		noPermission = "You're not permitted to do this!";
		notAllowed = "You can't buy/sell this item!";
		toBigBuy = "<buy> can't be bigger than <max>.";
		toBigSell = "<sell> can't be bigger than <max>.";
		toBigAmount = "<amount> can't be bigger than <max>.";
		unknownID = "<typeId> isn't a know ID on this server.";
		actionSaved = "The action was saved. Rightclick a block.";
		help1 = "Create a private shop.";
		help2 = "Create an ATM.";
		help3 = "Create an infinite shop.";
		help4 = "Reload the configs.";
		help5 = "Change the language.";
		help6 = "Set the owner of a shop.";
		help7 = "Add an item to a shop.";
		help8 = "Remove an item from a shop.";
	}
	
	/**
	 * Fixed French texts, assigning the same fields as the other fixed languages so that switching
	 * to it leaves no field holding text from the previous language.
	 */
	public void lang_FR() {
		prefix_part1 = "Emerald";
		prefix_part2 = "Market";
		shop = "Boutique";
		ATM = "Distributeur";
		stock = "Stock";
		noEmeraldBlock = "Ce n'est pas une boutique EmeraldMarket !";
		setOwner = "{PLAYER2} est maintenant le propriétaire de cette boutique EmeraldMarket.";
		isATM = "C'est déjà un distributeur EmeraldMarket.";
		createdATM = "Distributeur EmeraldMarket créé.";
		noDiamondBlock = "Ce n'est pas un bloc de diamant !";
		isShop = "C'est déjà une boutique EmeraldMarket.";
		createdShopPrivate = "Tu as créé ta propre boutique EmeraldMarket. Tes gains sont versés automatiquement sur ton compte EmeraldBank. Les items qu'on te vend sont ajoutés à ton stock.";
		createdShop = "Boutique EmeraldMarket créée.";
		noBooks = "Désolé, tu ne peux pas vendre de livres. Il faut pour cela EmeraldMarketLibrary.";
		onlyNumbers = "Tu ne peux utiliser que des nombres.";
		notOwnerShop = "Tu n'es pas le propriétaire de cette boutique EmeraldMarket !";
		onlySurvival = "Non, ça ne marche pas ! Sois honnête et fais du commerce en mode Survie.";
		addedItem1 = "L'item a été ajouté à la boutique EmeraldMarket.";
		addedItem2 = "Fais un clic droit sur la boutique EmeraldMarket pour ouvrir le stock et y déposer les items que tu veux vendre.";
		isFullShop = "Cette boutique EmeraldMarket est pleine.";
		removedItemShop = "L'item a été retiré de la boutique EmeraldMarket.";
		itemNotInShop = "Cette boutique EmeraldMarket ne contient pas cet item.";
		noBuyNoSell = "Cet item ne peut être ni acheté ni vendu.";
		onlySell = "Cet item peut seulement être vendu.";
		onlyBuy = "Cet item peut seulement être acheté.";
		cantBuy = " Tu ne peux pas acheter cet item.";
		notEnoughInStock = "Il n'y a pas assez d'items dans le stock de {PLAYER2}.";
		notEnoughEmeralds = "Tu n'as pas assez d'émeraudes sur ton compte EmeraldBank.";
		invIsFull = "Ton inventaire est plein.";
		boughtItemPrivate = "Tu as acheté l'item à {PLAYER2}.";
		boughtItem = "Tu as acheté l'item.";
		notInInv = "Tu n'as pas cet item !";
		cantSell = " Tu ne peux pas vendre cet item.";
		toMuchInStock = "Le stock de cette boutique est plein.";
		notEnoughEmeraldsOnBank = "{PLAYER2} n'a pas assez d'émeraudes sur son compte EmeraldBank pour te payer.";
		notEnoughInInv = "Tu n'as pas assez d'items dans ton inventaire.";
		soldPrivate = "Tu as vendu l'item à {PLAYER2}.";
		sold = "Tu as vendu l'item.";
		destroyedShop = "La boutique EmeraldMarket a été détruite.";
		destroyedBank = "Le distributeur EmeraldMarket a été détruit.";
		langChanged = "La langue a été changée en français.";
		noPermission = "Tu n'as pas la permission de faire ça !";
		notAllowed = "Tu ne peux pas acheter/vendre cet item !";
		toBigBuy = "<buy> ne peut pas dépasser <max>.";
		toBigSell = "<sell> ne peut pas dépasser <max>.";
		toBigAmount = "<amount> ne peut pas dépasser <max>.";
		unknownID = "<typeId> n'est pas un ID connu sur ce serveur.";
		actionSaved = "L'action a été enregistrée. Fais un clic droit sur un bloc.";
		help1 = "Crée une boutique privée.";
		help2 = "Crée un distributeur.";
		help3 = "Crée une boutique infinie.";
		help4 = "Recharge les configs.";
		help5 = "Change la langue.";
		help6 = "Définis le propriétaire d'une boutique.";
		help7 = "Ajoute un item à une boutique.";
		help8 = "Retire un item d'une boutique.";
	}
	
	/**
	 * Fixed Russian texts, including the two prefix parts, so msg output and any prefix built from
	 * these fields use the Russian words. The help texts here are the English ones.
	 */
	public void lang_RU() {
		prefix_part1 = "Изумруд";
		prefix_part2 = "Маркет";
		shop = "магазин";
		ATM = "Банкомат";
		stock = "Сток";
		noEmeraldBlock = "Это не ИзумрудМаркета-магазин!";
		setOwner = "{PLAYER2} владелец этого ИзумрудМаркета-магазин.";
		isATM = "Это уже ИзумрудМаркет-ATM.";
		createdATM = "Создан ИзумрудМаркет-ATM.";
		noDiamondBlock = "Это не Алмазный блок!";
		isShop = "Это уже ИзумрудМаркет.";
		createdShopPrivate = "Вы создали ИзумрудМаркет. Ваша прибыль будет автоматически отправлятся на ИзумрудБанк-аккаунт. Для продажи вещей поместите их в Сток.";
		createdShop = "Создан ИзумрудМаркет.";
		noBooks = "Простите, вы не можете продать книги. Для этого, нужна ИзумрудМаркет-Библиотека.";
		onlyNumbers = "Вы можете использовать только цифры.";
		notOwnerShop = "Вы не владелец этого ИзумрудМаркета-магазин!";
		onlySurvival = "Эх, это не сработает! Торговля доступна лишь в режиме выживания.";
		addedItem1 = "Вещь была добавлена в ИзумрудМаркет.";
		addedItem2 = "Rightclick the ИзумрудМаркета-магазин для того, что-бы открыть Сток и положить вещи для продажи.";
		isFullShop = "Этот ИзумрудМаркет уже полный!";
		removedItemShop = "Вещь была убрана из ИзумрудМаркета-магазин.";
		itemNotInShop = "Этот ИзумрудМаркет не содержит эту вещь.";
		noBuyNoSell = "Эта вещь не может быть продана или купленна.";
		onlySell = "Эта вещь может быть только продана.";
		onlyBuy = "Эта вещь может быть только купленна.";
		cantBuy = " Вы не можете купить эту вещь.";
		notEnoughInStock = "Не достаточно вещей в стоке {PLAYER2}.";
		notEnoughEmeralds = "Недостаточно измурудов на ИзумрудБанк-аккаунте.";
		invIsFull = "Вы не можете нести больше.";
		boughtItemPrivate = "Вы купили вещь у {PLAYER2}.";
		boughtItem = "Вы купили вещь.";
		notInInv = "Вы не имеете этой вещи.";
		cantSell = " Вы не можете продать эту вещь.";
		toMuchInStock = "{English} The stock of this shop is full.";
		notEnoughEmeraldsOnBank = "{PLAYER2} Не имеет больше изумрудов в его ИзумрудБанк-аккаунте для того, что-бы заплатить вам.";
		notEnoughInInv = "Недостаточно вещей в инвентаре.";
		soldPrivate ="Вы продали вещь игроку {PLAYER2}.";
		sold = "Вы продали вещь.";
		destroyedShop = "ИзумрудМаркет был уничтожен.";
		destroyedBank = "ИзумрудМаркет-ATM был уничтожен.";
		langChanged = "Язык сменён на Русский.";
		noPermission = "{English} You're not permitted to do this!";
		notAllowed = "Вы не можете купить/продавать этот товар!";
		toBigBuy = "<buy> не может быть больше, чем <max>.";
		toBigSell = "<sell> не может быть больше, чем <max>.";
		toBigAmount = "<amount> не может быть больше, чем <max>.";
		unknownID = "{English} <typeId> isn't a know ID on this server.";
		actionSaved = "{English} The action was saved. Rightclick a block.";
		help1 = "Create a private shop.";
		help2 = "Create an ATM.";
		help3 = "Create an infinite shop.";
		help4 = "Reload the configs.";
		help5 = "Change the language.";
		help6 = "Set the owner of a shop.";
		help7 = "Add an item to a shop.";
		help8 = "Remove an item from a shop.";
	}
	
	//Strings in language.yml may use coded variants for special characters:
	//Ä=%A%, Ö=%O%, Ü=%U%, ä=%a%, ö=%o%, ü=%u%, ß=%ss%
	public void lang_customizable() {
		// Must run before the reads below. loadLanguage calls lang_EN, which overwrites every
		// field with English text, so reading the file first and then calling it would discard the
		// file values. It also ensures each key exists in language.yml, giving each getString
		// below a value to return. For example, if the file lacks "sold", the English "You've sold
		// the item." is added and read back.
		loadLanguage();
		// Each read returns the file's value when the key is present, otherwise the English
		// default registered in loadLanguage. A file entry such as Gr%u%%ss%e is stored here still
		// coded and only decoded when msg passes it through deConvert.
		prefix_part1 = cfg.getConfig().getString("prefix_part1");
		prefix_part2 = cfg.getConfig().getString("prefix_part2");
		shop = cfg.getConfig().getString("shop");
		ATM = cfg.getConfig().getString("ATM");
		stock = cfg.getConfig().getString("stock");
		noEmeraldBlock = cfg.getConfig().getString("noEmeraldBlock");
		setOwner = cfg.getConfig().getString("setOwner");
		isATM = cfg.getConfig().getString("isATM");
		createdATM = cfg.getConfig().getString("createdATM");
		noDiamondBlock = cfg.getConfig().getString("noDiamondBlock");
		isShop = cfg.getConfig().getString("isShop");
		createdShopPrivate = cfg.getConfig().getString("createdShopPrivate");
		createdShop = cfg.getConfig().getString("createdShop");
		noBooks = cfg.getConfig().getString("noBooks");
		onlyNumbers = cfg.getConfig().getString("onlyNumbers");
		notOwnerShop = cfg.getConfig().getString("notOwnerShop");
		onlySurvival = cfg.getConfig().getString("onlySurvival");
		addedItem1 = cfg.getConfig().getString("addedItem1");
		addedItem2 = cfg.getConfig().getString("addedItem2");
		isFullShop = cfg.getConfig().getString("isFullShop");
		removedItemShop = cfg.getConfig().getString("removedItemShop");
		itemNotInShop = cfg.getConfig().getString("itemNotInShop");
		noBuyNoSell = cfg.getConfig().getString("noBuyNoSell");
		onlySell = cfg.getConfig().getString("onlySell");
		onlyBuy = cfg.getConfig().getString("onlyBuy");
		cantBuy = cfg.getConfig().getString("cantBuy");
		notEnoughInStock = cfg.getConfig().getString("notEnoughInStock");
		notEnoughEmeralds = cfg.getConfig().getString("notEnoughEmeralds");
		invIsFull = cfg.getConfig().getString("invIsFull");
		boughtItemPrivate = cfg.getConfig().getString("boughtItemPrivate");
		boughtItem = cfg.getConfig().getString("boughtItem");
		notInInv = cfg.getConfig().getString("notInInv");
		cantSell = cfg.getConfig().getString("cantSell");
		toMuchInStock = cfg.getConfig().getString("toMuchInStock");
		notEnoughEmeraldsOnBank = cfg.getConfig().getString("notEnoughEmeraldsOnBank");
		notEnoughInInv = cfg.getConfig().getString("notEnoughInInv");
		soldPrivate = cfg.getConfig().getString("soldPrivate");
		sold = cfg.getConfig().getString("sold");
		destroyedShop = cfg.getConfig().getString("destroyedShop");
		destroyedBank = cfg.getConfig().getString("destroyedBank");
		langChanged = cfg.getConfig().getString("langChanged");
		noPermission = cfg.getConfig().getString("noPermission");
		notAllowed = cfg.getConfig().getString("notAllowed");
		toBigBuy = cfg.getConfig().getString("toBigBuy");
		toBigSell = cfg.getConfig().getString("toBigSell");
		toBigAmount = cfg.getConfig().getString("toBigAmount");
		unknownID = cfg.getConfig().getString("unknownID");
		actionSaved = cfg.getConfig().getString("actionSaved");
		help1 = cfg.getConfig().getString("help1");
		help2 = cfg.getConfig().getString("help2");
		help3 = cfg.getConfig().getString("help3");
		help4 = cfg.getConfig().getString("help4");
		help5 = cfg.getConfig().getString("help5");
		help6 = cfg.getConfig().getString("help6");
		help7 = cfg.getConfig().getString("help7");
		help8 = cfg.getConfig().getString("help8");
	}
	
	/**
	 * Writes the English texts into language.yml as defaults and saves the file. Keys the file
	 * already holds keep their values, and only missing keys get the English text. The side effect
	 * on the fields matters: afterwards every field holds English text, whatever language was
	 * active before. Callers that want another language must call its lang_ method after this one.
	 */
	public void loadLanguage() {
		// Filling the fields with English text first is what lets the addDefault calls below reuse
		// the fields as the default values, instead of repeating every string.
		lang_EN();
		// Each key string must match the one read in lang_customizable. A key spelled differently
		// in the two places would get an English default written under one name while the read
		// looks up the other.
		cfg.getConfig().addDefault("prefix_part1", prefix_part1);
		cfg.getConfig().addDefault("prefix_part2", prefix_part2);
		cfg.getConfig().addDefault("shop", shop);
		cfg.getConfig().addDefault("ATM", ATM);
		cfg.getConfig().addDefault("stock", stock);
		cfg.getConfig().addDefault("noEmeraldBlock", noEmeraldBlock);
		cfg.getConfig().addDefault("setOwner", setOwner);
		cfg.getConfig().addDefault("isATM", isATM);
		cfg.getConfig().addDefault("createdATM", createdATM);
		cfg.getConfig().addDefault("noDiamondBlock", noDiamondBlock);
		cfg.getConfig().addDefault("isShop", isShop);
		cfg.getConfig().addDefault("createdShopPrivate", createdShopPrivate);
		cfg.getConfig().addDefault("createdShop", createdShop);
		cfg.getConfig().addDefault("noBooks", noBooks);
		cfg.getConfig().addDefault("onlyNumbers", onlyNumbers);
		cfg.getConfig().addDefault("notOwnerShop", notOwnerShop);
		cfg.getConfig().addDefault("onlySurvival", onlySurvival);
		cfg.getConfig().addDefault("addedItem1", addedItem1);
		cfg.getConfig().addDefault("addedItem2", addedItem2);
		cfg.getConfig().addDefault("isFullShop", isFullShop);
		cfg.getConfig().addDefault("removedItemShop", removedItemShop);
		cfg.getConfig().addDefault("itemNotInShop", itemNotInShop);
		cfg.getConfig().addDefault("noBuyNoSell", noBuyNoSell);
		cfg.getConfig().addDefault("onlySell", onlySell);
		cfg.getConfig().addDefault("onlyBuy", onlyBuy);
		cfg.getConfig().addDefault("cantBuy", cantBuy);
		cfg.getConfig().addDefault("notEnoughInStock", notEnoughInStock);
		cfg.getConfig().addDefault("notEnoughEmeralds", notEnoughEmeralds);
		cfg.getConfig().addDefault("invIsFull", invIsFull);
		cfg.getConfig().addDefault("boughtItemPrivate", boughtItemPrivate);
		cfg.getConfig().addDefault("boughtItem", boughtItem);
		cfg.getConfig().addDefault("notInInv", notInInv);
		cfg.getConfig().addDefault("cantSell", cantSell);
		cfg.getConfig().addDefault("toMuchInStock", toMuchInStock);
		cfg.getConfig().addDefault("notEnoughEmeraldsOnBank", notEnoughEmeraldsOnBank);
		cfg.getConfig().addDefault("notEnoughInInv", notEnoughInInv);
		cfg.getConfig().addDefault("soldPrivate", soldPrivate);
		cfg.getConfig().addDefault("sold", sold);
		cfg.getConfig().addDefault("destroyedShop", destroyedShop);
		cfg.getConfig().addDefault("destroyedBank", destroyedBank);
		cfg.getConfig().addDefault("langChanged", langChanged);
		cfg.getConfig().addDefault("noPermission", noPermission);
		cfg.getConfig().addDefault("notAllowed", notAllowed);
		cfg.getConfig().addDefault("toBigBuy", toBigBuy);
		cfg.getConfig().addDefault("toBigSell", toBigSell);
		cfg.getConfig().addDefault("toBigAmount", toBigAmount);
		cfg.getConfig().addDefault("unknownID", unknownID);
		cfg.getConfig().addDefault("actionSaved", actionSaved);
		cfg.getConfig().addDefault("help1", help1);
		cfg.getConfig().addDefault("help2", help2);
		cfg.getConfig().addDefault("help3", help3);
		cfg.getConfig().addDefault("help4", help4);
		cfg.getConfig().addDefault("help5", help5);
		cfg.getConfig().addDefault("help6", help6);
		cfg.getConfig().addDefault("help7", help7);
		cfg.getConfig().addDefault("help8", help8);
		// With copyDefaults on, the saved file includes each default key that the file itself
		// lacks. Without it, saveConfig would write only what the file already held, and a fresh
		// language.yml would come out without the English texts to edit.
		cfg.getConfig().options().copyDefaults(true);
		// Persisting here means the first call of lang_customizable produces a complete, editable
		// language.yml on disk, and later calls add any newly introduced keys.
		cfg.saveConfig();
	}
	
	/**
	 * Sends one message to one player. The text is decoded first, then placed after the plugin
	 * prefix with no separator, so any spacing must come from the prefix or the message itself.
	 * Passing a field that no lang_ method has assigned gives null, and deConvert then throws a
	 * NullPointerException on its first replace.
	 */
	public void msg(Player p, String s) {
		// Decoding here covers the fixed languages too. Their real umlauts pass through unchanged,
		// so one path serves both fixed and file-based texts.
		s = deConvert(s);
		// Plain sendMessage to the given player only; nothing is broadcast or logged.
		p.sendMessage(em.prefix + s);
	}
	
	/**
	 * Turns the seven codes allowed in language.yml back into their characters. Each replace
	 * covers every occurrence, and text without codes is returned unchanged. Example: "Gr%u%%ss%e"
	 * becomes "Grüße". The "%u%" pass yields "Grü%ss%e", and the "%ss%" pass then yields "Grüße".
	 * Matching is case-sensitive, so %a% and %A% map to different letters.
	 */
	public String deConvert(String text) {
		text = text.replace("%a%", "ä");
		text = text.replace("%A%", "Ä");
		text = text.replace("%o%", "ö");
		text = text.replace("%O%", "Ö");
		text = text.replace("%u%", "ü");
		text = text.replace("%U%", "Ü");
		// The codes do not overlap, since each has a distinct letter between the percent signs.
		// Their order therefore does not change the result for well-formed input. A code not in
		// this list, such as %e%, is left in the text as written.
		text = text.replace("%ss%", "ß");
		return text;
	}
}
