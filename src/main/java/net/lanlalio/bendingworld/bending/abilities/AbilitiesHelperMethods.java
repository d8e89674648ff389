package net.lanlalio.bendingworld.bending.abilities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;

/**
 * Helpers that turn look angles into directions and block positions for abilities.
 */
public class AbilitiesHelperMethods {
    /**
     * Works from eye height (feet plus 1.5) and converts the player's degree rotations to radians.
     */
    public static BlockPos blockNBlocksAhead(Player player, int NAhead) {
        Vec3 pos = player.getPosition(0).add(0,1.5,0);

        double xAngle = player.getXRot()*Math.PI/180;
        double yAngle = player.getYRot()*Math.PI/180;

        // Pitch 0, yaw 0 gives direction (0,0,1), so NAhead 3 lands 3 blocks along +Z; negative
        // pitch raises the point.
        double offsetX = -Math.sin(yAngle)*Math.cos(xAngle)*NAhead;
        double offsetY = -Math.sin(xAngle)*NAhead;
        double offsetZ = Math.cos(xAngle)*Math.cos(yAngle)*NAhead;

        // Flooring, not truncation, keeps negative coordinates right: -0.5 maps to block -1, not
        // 0.
        int XInt = (int) Math.floor(offsetX+pos.x);
        int YInt = (int) Math.floor(offsetY+pos.y);
        int ZInt = (int) Math.floor(offsetZ+pos.z);

        return new BlockPos(XInt,YInt,ZInt);
    }
    /**
     * Returns a blockpos N blocks ahead in the marker's look direction
     * @param marker The marker from which to get the block
     * @param NAhead Number of blocks ahead
     * @return Blockpos of block in the distance
     */
    public static BlockPos blockNBlocksAhead(CustomMarkerEntity marker, double NAhead) {
        Vec3 pos = marker.Pos;

        // Unlike the player overload, rotX and rotY are used directly as radians with no
        // conversion.
        double xAngle = marker.rotX;
        double yAngle = marker.rotY;

        double offsetX = -Math.sin(yAngle)*Math.cos(xAngle)*NAhead;
        double offsetY = -Math.sin(xAngle)*NAhead;
        double offsetZ = Math.cos(xAngle)*Math.cos(yAngle)*NAhead;

        int XInt = (int) Math.floor(offsetX+pos.x);
        int YInt = (int) Math.floor(offsetY+pos.y);
        int ZInt = (int) Math.floor(offsetZ+pos.z);

        return new BlockPos(XInt,YInt,ZInt);
    }

    /**
     * Returns a blockpos N blocks ahead of pos along the given direction
     * @return Blockpos of block in the distance
     */
    public static BlockPos blockNBlocksAhead(Vec3 pos, Vec3 dir, double NAhead) {


        // dir is not normalised here, so the distance moved is NAhead times the length of dir.
        double offsetX = dir.x*NAhead;
        double offsetY = dir.y*NAhead;
        double offsetZ = dir.z*NAhead;

        int XInt = (int) Math.floor(offsetX+pos.x);
        int YInt = (int) Math.floor(offsetY+pos.y);
        int ZInt = (int) Math.floor(offsetZ+pos.z);

        return new BlockPos(XInt,YInt,ZInt);
    }

    /**
     * Half-width is radius, so radius 2 gives a 4x4x4 box around center.
     */
    public static AABB cubicBox(Vec3 center, double radius) {
        return new AABB(center.add(-radius,-radius,-radius), center.add(radius,radius,radius));
    }

    /**
     * inDegrees false means both angles are already in radians; otherwise they are converted
     * first.
     */
    public static Vec3 dirFromAngles(double rotX,double rotY, boolean inDegrees) {
        if (inDegrees) {
            double xAngle = rotX*Math.PI/180;
            double yAngle = rotY*Math.PI/180;

            double dirX = -Math.sin(yAngle)*Math.cos(xAngle);
            double dirY = -Math.sin(xAngle);
            double dirZ = Math.cos(xAngle)*Math.cos(yAngle);
            return new Vec3(dirX, dirY, dirZ);
        } else {
            double dirX = -Math.sin(rotY)*Math.cos(rotX);
            double dirY = -Math.sin(rotX);
            double dirZ = Math.cos(rotX)*Math.cos(rotY);
            return new Vec3(dirX, dirY, dirZ);
        }
    }

    public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1)+(z2-z1)*(z2-z1));
    }

    /**
     * Finds two orthogonal vectors to the input vector
     * @param v the one direction
     * @return array containing the two orthogonal directions
     */
    public static Vec3[] findOrthogonalVectors(Vec3 v) {
        // Choose a vector orthogonal to v
        Vec3 v1;
        // If v lies along Z, (-v.y, v.x, 0) would be zero, so the X axis is used instead.
        if (v.x == 0 && v.y == 0) {
            v1 = new Vec3(1, 0, 0);
        } else {
            v1 = new Vec3(-v.y, v.x, 0);
        }

        // Calculate a vector that is orthogonal to both v and v1 using the cross product
        Vec3 v2 = new Vec3(v.y * v1.z - v.z * v1.y, v.z * v1.x - v.x * v1.z, v.x * v1.y - v.y * v1.x);

        // v2 is v cross v1; neither result is normalised, and a zero input gives v1 = (1,0,0) with
        // v2 = zero.
        return new Vec3[]{v1, v2};
    }

}
