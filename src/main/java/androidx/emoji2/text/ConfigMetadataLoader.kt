package androidx.emoji2.text

/** The loader of the config's emoji metadata, which EmojiCompat.Config keeps in a package field. */
val EmojiCompat.Config.metadataLoader: EmojiCompat.MetadataRepoLoader
    get() = mMetadataLoader
