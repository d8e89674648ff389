// Stand-in for Forge's ExistingFileHelper: handed to providers; nothing is checked here.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
